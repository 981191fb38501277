package com.google.firebase.ml.vision.text;

/**
 * Stand-in for Firebase ML Vision's FirebaseVisionText (here {@code b}): the text recognised in an
 * image.
 */
public class b {

  private final String text;

  b(String text) {
    this.text = text;
  }

  /** Returns the recognised text, lines separated by newlines; empty when there is none. */
  public String a() {
    return text;
  }
}
