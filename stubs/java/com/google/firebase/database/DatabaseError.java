package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError: a read that could not be done.
 */
public class DatabaseError {

  /**
   * Carries no code or message, unlike Firebase's.
   */
  DatabaseError() {}
}
