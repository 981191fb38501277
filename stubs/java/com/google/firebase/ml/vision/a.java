package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.c;

/**
 * Stand-in for Firebase ML Vision's entry point (FirebaseVision, here {@code a}): hands out the
 * text recogniser.
 */
public class a {

  private static final a INSTANCE = new a();

  private a() {}

  /** Returns the default instance. */
  public static a a() {
    return INSTANCE;
  }

  /** Returns the on-device text recogniser. */
  public c c() {
    return new c();
  }
}
