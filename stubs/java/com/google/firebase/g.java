package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app entry point (FirebaseApp, here {@code g}). Plain: there is no
 * Firebase project to connect to, so starting the app does nothing.
 */
public class g {

  private g() {}

  /** Starts Firebase for the given context; does nothing. */
  public static void n(Context context) {}
}
