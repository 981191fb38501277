/*
 * Drives the home screen's navigation drawer: the menu icon opens it, and each entry closes it and
 * starts its screen. Back with the drawer closed shows an exit dialog. No keeps the app running,
 * re-creating the screen drops the dialog, and Yes finishes the activity. Because drawer slides
 * are animated, every open and close is followed by settle before its state is asserted.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solvifen.grammerchecker.UI.IGrammarTranslateActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberWordActiivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The menu icon opens the home drawer, an entry closes it and opens its screen, and Back with
 * the drawer closed asks before leaving the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    /** Lets the drawer finish sliding: computeScroll is what each drawn frame calls. */
    private static void settle(DrawerLayout drawer) {
        // The first idle lets the animation's time pass, computeScroll moves the drawer to its end
        // position, and the second idle runs the callbacks that the finished slide posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openDrawer(IGrammerMainActivity home, DrawerLayout drawer) {
        home.findViewById(R.id.iv_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Presses Back and gives the button of the exit dialog it shows. */
    private static void answerExit(IGrammerMainActivity home, int button) {
        // The drawer is closed at this point, so Back goes to the exit question instead of closing
        // a drawer.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // shownDialog gives the dialog fragment on show, and its dialog's view holds the Yes and
        // No buttons.
        TestSupport.shownDialog(home).getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackAsksBeforeExit() {
        ActivityController<IGrammerMainActivity> screen = Robolectric.buildActivity(IGrammerMainActivity.class).setup();
        IGrammerMainActivity home = screen.get();
        DrawerLayout drawer = home.findViewById(R.id.baby_art_drawer_layout);

        openDrawer(home, drawer);
        home.findViewById(R.id.ll_trnalate_menu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // follow checks that the entry started the translate screen, and consumes that start so
        // the next entry's start can be checked.
        TestSupport.follow(home, IGrammarTranslateActivity.class);

        openDrawer(home, drawer);
        home.findViewById(R.id.ll_number_to_word_nav).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        TestSupport.follow(home, NumberWordActiivty.class);

        answerExit(home, R.id.btn_no);
        assertFalse(home.isFinishing());
        // Turning the device while the question shows re-creates the screen; the question closes.
        home.onBackPressed();
        // recreate destroys and rebuilds the activity, so screen.get() is a new instance from here
        // on and the old home reference must not be used.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null shows that the exit question was not restored on the re-created screen.
        assertNull(TestSupport.shownDialog(screen.get()));
        answerExit(screen.get(), R.id.btn_yes);
        assertTrue(screen.get().isFinishing());
    }
}
