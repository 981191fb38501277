package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

/**
 * Stand-in for Firebase ML Vision's entry point (FirebaseVision): hands out the
 * text recogniser.
 */
public class FirebaseVision {

  private static final FirebaseVision INSTANCE = new FirebaseVision();

  private FirebaseVision() {}

  /** Returns the default instance. */
  public static FirebaseVision getInstance() {
    return INSTANCE;
  }

  /** Returns the on-device text recogniser. */
  public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
    return new FirebaseVisionTextRecognizer();
  }
}
