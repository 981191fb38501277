package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/**
 * Stand-in for Firebase ML Vision's FirebaseVisionImage (here {@code a}): an image to run a
 * detector on, made from a bitmap.
 */
public class a {

  private final Bitmap bitmap;

  private a(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** Wraps the bitmap. */
  public static a a(Bitmap bitmap) {
    return new a(bitmap);
  }

  /** Returns the wrapped bitmap. */
  public Bitmap getBitmap() {
    return bitmap;
  }
}
