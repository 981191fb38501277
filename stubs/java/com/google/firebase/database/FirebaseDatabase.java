package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's FirebaseDatabase: a small working replacement that
 * reads the whole database from a local JSON file. The file is named by the system property
 * {@code firebase.database.file} (default {@code stubs/firebase-database.json}, relative to the
 * working directory) and is read each time a listener is added.
 */
public class FirebaseDatabase {

  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

  private FirebaseDatabase() {}

  /** Returns the default database. */
  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  /** Returns a reference to the value at the slash-separated path. */
  public DatabaseReference getReference(String path) {
    // Any path is accepted, while Firebase rejects paths containing '.', '#', '$', '[' or ']'.
    return new DatabaseReference(path);
  }
}
