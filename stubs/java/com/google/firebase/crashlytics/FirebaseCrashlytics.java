/*
 * Offers only getInstance; Firebase's class also records errors and logs.
 */
package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics). Plain: no crash reports
 * are collected or sent.
 */
public class FirebaseCrashlytics {

  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {}

  /** Returns the single instance; getting it starts nothing. */
  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }
}
