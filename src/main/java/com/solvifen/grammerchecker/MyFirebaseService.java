/*
 * Posts each incoming message's notification in the MainActivity channel, with sound, lights,
 * colour and logo. A "picture" entry in the data payload is downloaded as a big picture. If that
 * download fails, the notification is posted without the picture. Every post uses notification id
 * 0, so each new one replaces the one before it. A new token prompts a fetch of the instance ID,
 * whose token is logged.
 */
package com.solvifen.grammerchecker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Posts a visible notification for each received message that has a notification part, with an
 * optional big picture taken from the data payload.
 */
public class MyFirebaseService extends FirebaseMessagingService {
    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every
        // notification. FLAG_IMMUTABLE is required on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id must match the channel created below on Android O and later, or nothing
        // is shown there.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.solvifen.grammercheckerFCM_ID");

        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getBody());
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        builder.setColor(getResources().getColor(R.color.colorPrimary));
        builder.setLights(Color.RED, 1000, 300);
        // Priority only affects devices before Android O; from O onward, the channel's
        // IMPORTANCE_DEFAULT decides instead.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.ic_logo);

        // Big picture from the optional "picture" data URL
        try {
            String picture_url = data.get("picture");
            // A missing or empty value skips the download, so the notification uses the default
            // style.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture;
                // The image is downloaded synchronously, so the notification waits for the
                // download. decodeStream returns null when the data is not an image.
                try (InputStream in = url.openConnection().getInputStream()) {
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
                bigPicStyle.bigPicture(bigPicture);
                bigPicStyle.setSummaryText(notification.getBody());
                builder.setStyle(bigPicStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //For Show Notfication
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // For Android 8.0 Devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel that already exists does not change its importance, so these
            // settings take effect only the first time the channel is created.
            NotificationChannel notificationChannel = new NotificationChannel("com.solvifen.grammercheckerFCM_ID",
                    "com.solvifen.grammercheckerFCM", importance);
            notificationChannel.setDescription("com.solvifen.grammercheckerFirebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);


        }


        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, builder.build());

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        Map<String, String> data = remoteMessage.getData();

        // getFrom gives the sender id, or the topic the message came from.
        Log.d("FROM", remoteMessage.getFrom());


        // A data-only message has no notification part, so nothing is posted for it.
        if (notification != null) {
            showNotification(notification, data);
        }
    }

    //New Token
    @Override
    public void onNewToken(String s) {

        // The token passed in is ignored; the instance ID is fetched asynchronously, and a failed
        // task is only logged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("ContentValues", "getInstanceId failed", task.getException());
                return;
            }

            // Get new Instance ID token
            String token = task.getResult().getToken();
            Log.e("My Token", token);
        });

    }
}
