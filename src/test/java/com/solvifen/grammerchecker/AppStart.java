/*
 * Boots the app under Robolectric: grants the runtime permissions, creates the lifecycle provider
 * and starts the splash activity. It then advances the main looper clock so the splash can move
 * on, takes the home activity the splash started, and prints that screen's visible view tree, one
 * view per line with its id and text.
 */
package com.solvifen.grammerchecker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (not part of the test run): opens the app from its launcher activity as a
 * user does, with its permissions granted, waits through the splash and prints the home screen.
 * Run it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // As the system does when the app starts: create the manifest's lifecycle-process provider.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.solvifen.grammerchecker.lifecycle-process").close();
        // setup() takes the activity through create, start, resume and visible, as launching it
        // does.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Splash screen shown; waiting for it to open the home screen");
        // idleFor moves the main looper's clock 5 seconds ahead and runs the work due by then,
        // such as delayed posts from the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity home = TestSupport.follow(splash, IGrammerMainActivity.class);
        System.out.println("Home screen " + home.getClass().getSimpleName() + ":");
        print(home.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no "#" part; the others print the id's resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
