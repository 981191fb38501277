package com.google.firebase.ml.vision.text;

/**
 * Stand-in for Firebase ML Vision's FirebaseVisionText: the text recognised in an
 * image.
 */
public class FirebaseVisionText {

  /**
   * Only the whole text; there are no blocks, lines or bounding boxes, unlike Firebase's result.
   */
  private final String text;

  FirebaseVisionText(String text) {
    this.text = text;
  }

  /** Returns the recognised text, lines separated by newlines; empty when there is none. */
  public String getText() {
    return text;
  }
}
