package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message with its sender, its data
 * payload and an optional notification, built by whoever delivers it (the push service, a run or a
 * test).
 */
public class RemoteMessage {

  private final String from;
  private final Map<String, String> data;
  private final Notification notification;

  /**
   * The constructor is public here; Firebase's messages come from the push service or
   * RemoteMessage.Builder.
   */
  public RemoteMessage(String from, Map<String, String> data, Notification notification) {
    this.from = from;
    this.data = data == null ? Collections.<String, String>emptyMap() : data;
    this.notification = notification;
  }

  /** Returns the notification part, or null for a data-only message. */
  public Notification getNotification() {
    return notification;
  }

  /** Returns the data payload (empty when the message has none). */
  public Map<String, String> getData() {
    return data;
  }

  /** Returns the sender. */
  public String getFrom() {
    return from;
  }

  /**
   * The notification part of a message: its title and body.
   */
  public static class Notification {

    private final String title;
    private final String body;

    public Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    /** Returns the title. */
    public String getTitle() {
      return title;
    }

    /** Returns the body text. */
    public String getBody() {
      return body;
    }
  }
}
