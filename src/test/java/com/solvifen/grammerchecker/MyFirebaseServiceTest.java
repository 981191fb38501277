/*
 * Builds the messaging service with Robolectric, hands it a RemoteMessage directly, and reads what
 * was posted from the shadow NotificationManager. The helper deliver checks that a notification
 * exists at id 0 on a registered channel. The tests then check the title, text and style:
 * big-picture when a "picture" URL is in the data, plain otherwise. A message without a
 * notification part must post nothing.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message delivered to {@link MyFirebaseService} becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    /**
     * The channel id that notifications are expected to be posted on.
     */
    private static final String CHANNEL = "com.solvifen.grammercheckerFCM_ID";

    /**
     * TemporaryFolder creates a fresh directory for each test and deletes it afterwards, so the
     * PNG file does not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Notification deliver(Map<String, String> data) {
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data,
                new RemoteMessage.Notification("Daily tip", "Check your grammar")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is where the test expects the service to post. A null here fails the
        // assertion below instead of causing an NPE later.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        // The channel must exist; a notification on an unregistered channel would not be shown on
        // Android 8.0 and later.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    @Test
    public void messageWithPictureIsPostedAsBigPictureNotification() throws Exception {
        // An 8 x 8 PNG written to a local file gives the service a picture it can load from a
        // file: URL without any network access.
        File png = folder.newFile("picture.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> data = new HashMap<>();
        data.put("picture", png.toURI().toURL().toString());

        Notification notification = deliver(data);

        assertEquals(CHANNEL, notification.getChannelId());
        assertEquals("Daily tip", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Check your grammar", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // EXTRA_TEMPLATE names the style class, which shows that BigPictureStyle was applied.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();
        // The message has data but a null notification part, so no notification may be posted.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("lesson", "7"), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void messageWithoutPictureIsPostedAsPlainNotification() {
        Notification notification = deliver(Collections.emptyMap());

        assertEquals("Daily tip", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With no "picture" entry no style is set, so the template extra is absent.
        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }
}
