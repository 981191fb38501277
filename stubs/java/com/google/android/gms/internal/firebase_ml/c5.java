package com.google.android.gms.internal.firebase_ml;

/**
 * Stand-in for the Firebase ML internal value that
 * {@code com.google.firebase.ml.vision.text.RecognizedLanguage} is built from (here {@code c5}): it
 * carries one string.
 */
public class c5 {

  private final String value;

  public c5(String value) {
    this.value = value;
  }

  /** Returns the string, possibly null or empty. */
  public String j() {
    return value;
  }
}
