package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot: the value read at a path.
 */
public class DataSnapshot {

  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  /** Returns the value as the JSON has it (a String for a string), or null for an absent path. */
  public Object getValue() {
    // An object node comes back as a JSONObject, not the Map that Firebase gives.
    return value;
  }
}
