package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics, here {@code c}). Plain: no crash reports
 * are collected or sent.
 */
public class c {

  private static final c INSTANCE = new c();

  private c() {}

  /** Returns the single instance; getting it starts nothing. */
  public static c a() {
    return INSTANCE;
  }
}
