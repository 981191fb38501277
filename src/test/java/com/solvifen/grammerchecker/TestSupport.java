/*
 * Helpers shared by the screen tests, all static. follow and followController consume the intent a
 * screen started and build the activity it names. waitFor and waitForServer poll until a condition
 * or a socket holds. tapMicsThenClose checks that recognizers are released, text and row read
 * views, and retrofitAsOnDevice sets Retrofit up to deliver answers on the main thread. Callbacks
 * from other threads reach the views only when the main looper is run, so waitFor and row run it
 * while they wait.
 */
package com.solvifen.grammerchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives screens the way the app joins them: follows the intent a screen started and waits, with
 * the main looper running, for answers that come from the servers or other threads.
 */
public final class TestSupport {

    /**
     * No instances; every member is static.
     */
    private TestSupport() {
    }

    /**
     * Starts the activity that {@code from} asked for last, as the system would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /**
     * As follow, but gives the started screen's controller, so that a test can also close it.
     */
    public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        // Robolectric removes the intent from the activity's queue of started activities here, so
        // each started screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started, or when the started screen is not the one expected, by
        // comparing full class names.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + expected.getSimpleName() + " but got " + intent);
        }
        // The screen is built with the very intent that started it, so its extras arrive; setup
        // takes it through create, start, resume and visible.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /**
     * Taps the first microphone button, then the second (or the same again), then closes the
     * screen: the second tap must release the recognizer of the first, and closing the screen the
     * last one. Gives the last recognizer.
     */
    public static SpeechRecognizer tapMicsThenClose(ActivityController<?> screen, int firstMic, int secondMic) {
        screen.get().findViewById(firstMic).performClick();
        // Taken right after the first tap so that it can be compared with the one the second tap
        // creates.
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        screen.get().findViewById(secondMic).performClick();
        SpeechRecognizer last = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The same object means the second tap made no new recognizer; a first recognizer that is
        // not destroyed would leak.
        if (first == last || !shadowOf(first).isDestroyed()) {
            throw new AssertionError("the second tap did not release the first recognizer");
        }
        // Destroying the screen must release the recognizer that is still open.
        screen.destroy();
        if (!shadowOf(last).isDestroyed()) {
            throw new AssertionError("closing the screen did not release its recognizer");
        }
        return last;
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on a device ("Dalvik") it hands answers
     * to the main thread, where the screens' callbacks touch their views. Under Robolectric the VM
     * is the JVM's, so this lets Retrofit set itself up as on a device. Call it before any screen
     * makes its first Retrofit request in this test run (Robolectric shares its class loader
     * between test classes); it fails when it comes too late.
     */
    public static void retrofitAsOnDevice() {
        // Saved so that the finally block restores it even when the check fails.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static initialiser, where Retrofit picks its platform
            // while the property reads Dalvik.
            java.lang.reflect.Method get = Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader())
                    .getDeclaredMethod("get");
            // The get method is not public, so access is forced before the call.
            get.setAccessible(true);
            // The platform object's class name ends in $Android only if Retrofit chose the device
            // platform; any other name means it was set up earlier and will not choose again.
            if (!get.invoke(null).getClass().getName().endsWith("$Android")) {
                throw new AssertionError("Retrofit was set up before retrofitAsOnDevice() was called");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            // Restored even when the check throws, so code that reads the VM name later sees the
            // real value.
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Waits until the server of the URL in the given setting takes connections (Maven starts the
     * servers beside the tests).
     */
    public static void waitForServer(String urlProperty, long timeoutMillis) {
        // The property must hold a URL with an explicit host and port.
        java.net.URI uri = java.net.URI.create(System.getProperty(urlProperty));
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // A connection that opens is closed at once by try-with-resources; only the fact that
            // it opened matters.
            try (java.net.Socket socket = new java.net.Socket(uri.getHost(), uri.getPort())) {
                return;
            } catch (java.io.IOException e) {
                // Checked only after a failed attempt, so at least one connection is always tried.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no server at " + uri + " within " + timeoutMillis + " ms");
                }
            }
            try {
                // Retried every 200 ms.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without failing, so the caller goes on
                // as if the server were up.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The dialog fragment the screen shows, or null.
     */
    public static DialogFragment shownDialog(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // A dialog fragment counts only once its dialog exists; the first such fragment in the
            // manager's list is returned.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The text of the TextView with that id inside the view.
     */
    public static String text(View parent, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Same as the View form, searching the activity's content instead.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the list to the position, lets a frame lay it out and returns that row.
     */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView has holders only for rows near the screen, so the list is scrolled to the
        // position first.
        list.scrollToPosition(position);
        // Moves the clock 100 ms and runs what is due, so that a layout pass binds the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // If the row is still not laid out the holder is null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the main looper until the condition holds, failing after the timeout.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Runs callbacks that other threads posted to the main looper, such as network
            // answers, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that already holds passes even with a
            // zero timeout.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            try {
                // The short sleep leaves time for background threads to post their results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // As in waitForServer, an interrupt ends the wait without failing.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
