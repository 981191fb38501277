/*
 * Seeds the grammar, translation and number-word tables with rows timestamped in the past, opens
 * the history screen from home, and reads the first bound row of each tab's fragment. Each row is
 * then deleted through its confirm dialog, and the test checks that only its own table and list
 * shrink. The time-ago labels are checked against the offsets used when seeding.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.Frg.GrammarListFragment;
import com.solvifen.grammerchecker.Frg.GrammarPagerFragment;
import com.solvifen.grammerchecker.Frg.GrammarPagerHistoryFragment;
import com.solvifen.grammerchecker.UI.IGrammarHistoryActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/**
 * The history screen lists the stored grammar checks, translations and number words on their
 * three tabs, each with its time-ago label, and a delete removes the row from its own table only.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * One hour in milliseconds, the unit the seed offsets are built from.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Gives the Date.toString text of the current time minus millis; for example, ago(2 * HOUR) is
     * two hours before the call, which the screen shows as "2 hours ago".
     */
    private static String ago(long millis) {
        return new Date(System.currentTimeMillis() - millis).toString();
    }

    /** Waits for the tab's list to load, then gives the bound row at position 0. */
    private static View firstRow(IGrammarHistoryActivity history, Class<? extends Fragment> tab) {
        // A one-element array lets the polling lambda hand back the fragment it found, because a
        // lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        TestSupport.waitFor(() -> {
            for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
                // Fragments may be attached before their views exist, and getView stays null until
                // onCreateView has run.
                if (tab.isInstance(fragment) && fragment.getView() != null) {
                    RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
                    // The adapter is set once the tab's data has loaded, and position 0 has a
                    // holder only after layout. Both must be present before the row can be read.
                    if (list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null) {
                        found[0] = fragment;
                        return true;
                    }
                }
            }
            return false;
        }, 5000);
        return ((RecyclerView) found[0].getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the row's delete icon and answers Yes. */
    private static void delete(View row) {
        row.findViewById(R.id.delete).performClick();
        // The latest dialog is the delete confirmation opened by the tap above. Idling afterwards
        // runs the list updates it posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsListTheirRowsAndDeleteFromTheirOwnTable() {
        CourseDatabaseHelper store = new CourseDatabaseHelper(RuntimeEnvironment.getApplication());
        store.insertCourse("He go to school.", "", "", "", ago(2 * HOUR));
        store.insertHistory("English", "Good morning", "Hindi", "सुप्रभात", ago(3 * 24 * HOUR));
        // 5 * 60_000 ms is five minutes, giving the "5 minutes ago" label checked below.
        store.insertNumberToWord("English", "105", "Hindi", "one hundred five", ago(5 * 60_000L));

        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.iv_history).performClick();
        IGrammarHistoryActivity history = TestSupport.follow(home, IGrammarHistoryActivity.class);

        View grammar = firstRow(history, GrammarListFragment.class);
        assertEquals("He go to school.", text(grammar, R.id.iv_text));
        assertEquals("2 hours ago", text(grammar, R.id.tv_time_age));

        // The translation tab's row is read without tapping a tab.
        View translation = firstRow(history, GrammarPagerHistoryFragment.class);
        assertEquals("Good morning", text(translation, R.id.iv_text));
        assertEquals("सुप्रभात", text(translation, R.id.iv_text_1));
        assertEquals("3 days ago", text(translation, R.id.tv_time_age));

        // The number-word tab's fragment lists its rows only after its tab is tapped.
        history.findViewById(R.id.ll_number_to_word).performClick();
        View number = firstRow(history, GrammarPagerFragment.class);
        assertEquals("105", text(number, R.id.iv_text));
        assertEquals("one hundred five", text(number, R.id.iv_text_1));
        assertEquals("5 minutes ago", text(number, R.id.tv_time_age));

        // The parent list is captured before the delete, because the row view is detached from the
        // list once its item is removed.
        RecyclerView numberList = (RecyclerView) number.getParent();
        delete(number);
        assertEquals(0, numberList.getAdapter().getItemCount());
        assertEquals(0, store.getNumberToWordList().size());
        // The translation table still has its one row, which shows that deleting a number word
        // left the other tables alone.
        assertEquals(1, store.getHistory().size());

        RecyclerView translationList = (RecyclerView) translation.getParent();
        delete(translation);
        assertEquals(0, translationList.getAdapter().getItemCount());
        assertEquals(0, store.getHistory().size());

        RecyclerView grammarList = (RecyclerView) grammar.getParent();
        delete(grammar);
        assertEquals(0, grammarList.getAdapter().getItemCount());
        assertEquals(0, store.getCourses().size());
    }
}
