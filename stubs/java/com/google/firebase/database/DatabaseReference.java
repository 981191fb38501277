package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path into the JSON file that
 * {@link FirebaseDatabase} names. Listeners get the value at the path on the main thread, as the
 * real database delivers them; an absent path gives a snapshot whose value is null, and a file
 * that cannot be read or parsed gives {@link ValueEventListener#onCancelled}.
 */
public class DatabaseReference {

  private final String path;

  DatabaseReference(String path) {
    this.path = path;
  }

  /** Delivers the value at this path to the listener, posted on the main looper. */
  public void addValueEventListener(ValueEventListener listener) {
    // Delivers once, whereas Firebase calls the listener again on every change until it is
    // removed.
    new Handler(Looper.getMainLooper()).post(() -> {
      Object value;
      try {
        value = read();
      } catch (IOException | JSONException e) {
        listener.onCancelled(new DatabaseError());
        return;
      }
      listener.onDataChange(new DataSnapshot(value));
    });
  }

  private Object read() throws IOException, JSONException {
    File file = new File(System.getProperty("firebase.database.file", "stubs/firebase-database.json"));
    Object node = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    for (String key : path.split("/")) {
      if (key.isEmpty()) {
        continue;
      }
      // A JSON array on the path ends the walk with null, whereas Firebase reaches list items by
      // index keys.
      if (!(node instanceof JSONObject)) {
        return null;
      }
      node = ((JSONObject) node).opt(key);
    }
    return node == JSONObject.NULL ? null : node;
  }
}
