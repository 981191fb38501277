/*
 * initializeApp returns nothing here, while Firebase's returns the app it starts.
 */
package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app entry point (FirebaseApp). Plain: there is no
 * Firebase project to connect to, so starting the app does nothing.
 */
public class FirebaseApp {

  private FirebaseApp() {}

  /** Starts Firebase for the given context; does nothing. */
  public static void initializeApp(Context context) {}
}
