package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service the push service
 * hands each message and each new registration token to. Subclasses override the callbacks; these
 * do nothing.
 */
public class FirebaseMessagingService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /** Called with each message that arrives. */
  public void onMessageReceived(RemoteMessage message) {}

  /** Called with a newly issued registration token. */
  public void onNewToken(String token) {}
}
