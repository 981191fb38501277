package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: this app instance's id and messaging token, generated
 * locally once per process since there is no Firebase server to issue one.
 */
public class FirebaseInstanceId {

  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  private final InstanceIdResult result = new InstanceIdResult(UUID.randomUUID().toString());

  private FirebaseInstanceId() {}

  /** Returns the default instance. */
  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  /** Returns a completed task whose result holds the token. */
  public Task<InstanceIdResult> getInstanceId() {
    // Already complete when returned, unlike Firebase's task; the token is a random UUID that
    // Firebase never issued.
    return Tasks.forResult(result);
  }
}
