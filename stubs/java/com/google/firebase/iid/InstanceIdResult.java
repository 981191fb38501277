/*
 * Lacks getId, which Firebase's has.
 */
package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult: the outcome of {@link FirebaseInstanceId#getInstanceId()}.
 */
public class InstanceIdResult {

  private final String token;

  InstanceIdResult(String token) {
    this.token = token;
  }

  /** Returns the messaging token. */
  public String getToken() {
    return token;
  }
}
