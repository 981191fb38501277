package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/**
 * Stand-in for Firebase ML Vision's FirebaseVisionImage: an image to run a
 * detector on, made from a bitmap.
 */
public class FirebaseVisionImage {

  private final Bitmap bitmap;

  private FirebaseVisionImage(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** Wraps the bitmap. */
  public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
    return new FirebaseVisionImage(bitmap);
  }

  /** Returns the wrapped bitmap. */
  public Bitmap getBitmap() {
    return bitmap;
  }
}
