/*
 * An empty, package-private final class with no members.
 */
package com.google.firebase.ml.vision.text;

final class f {}
