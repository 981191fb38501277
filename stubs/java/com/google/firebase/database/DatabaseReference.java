package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
  public void b(ValueEventListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      Object value;
      try {
        value = read();
      } catch (IOException | JSONException e) {
        listener.onCancelled(new DatabaseError(e.toString()));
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
      if (!(node instanceof JSONObject)) {
        return null;
      }
      node = ((JSONObject) node).opt(key);
    }
    return toValue(node);
  }

  /** JSON objects become maps, arrays lists, whole numbers longs, as the real database gives them. */
  private static Object toValue(Object node) throws JSONException {
    if (node == null || node == JSONObject.NULL) {
      return null;
    }
    if (node instanceof JSONObject) {
      JSONObject object = (JSONObject) node;
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, toValue(object.get(key)));
      }
      return map;
    }
    if (node instanceof JSONArray) {
      JSONArray array = (JSONArray) node;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(toValue(array.get(i)));
      }
      return list;
    }
    if (node instanceof Integer) {
      return ((Integer) node).longValue();
    }
    return node;
  }
}
