package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's ValueEventListener: receives the value at a
 * {@link DatabaseReference}, or the error that stopped reading it.
 */
public interface ValueEventListener {

  void onDataChange(DataSnapshot snapshot);

  void onCancelled(DatabaseError error);
}
