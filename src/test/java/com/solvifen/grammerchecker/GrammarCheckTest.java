/*
 * Robolectric tests drive the grammar screens against a running LanguageTool server whose address
 * is read from the "languagetool.url" system property. Each server test first warms the server,
 * then enters a sentence either through the home screen or as the checker's "key" extra. It then
 * polls until the mistakes list fills and checks the rows, the Replace and Copy buttons, and what
 * was saved to preferences and to the course database. The empty-text test needs no server; it
 * only checks the toast and that no screen was started.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.UI.IGrammarCheckerActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivityDuplicate;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The home screen's text goes to the LanguageTool server; each mistake is listed with the
 * sentence highlighted at it and its message, Replace applies the first suggestions, Copy copies,
 * and the text is kept as history and shown as the recent grammar entry.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarCheckTest {

    /**
     * The offsets passed to assertRow are character indices into this exact string: "go" spans 3
     * to 5 ("He " is 3 characters), and "are" spans 34 to 37 ("He go to school yesterday and she "
     * is 34 characters). Changing the sentence means recomputing them.
     */
    private static final String SENTENCE = "He go to school yesterday and she are happy.";

    /** Lets a frame lay the list out, then checks the row's highlight and message. */
    private static void assertRow(RecyclerView list, int position, int start, int end, String message) {
        // The adapter gets its data from a network callback, so the layout pass has not run yet.
        // Without advancing the looper, findViewHolderForAdapterPosition returns null and the next
        // line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        Spanned mistake = (Spanned) ((TextView) row.findViewById(R.id.tvMistake)).getText();
        assertEquals(SENTENCE, mistake.toString());
        // Exactly one span per row shows that each row highlights only its own mistake in the full
        // sentence, not every mistake in it.
        BackgroundColorSpan[] highlights = mistake.getSpans(0, mistake.length(), BackgroundColorSpan.class);
        assertEquals(1, highlights.length);
        assertEquals(start, mistake.getSpanStart(highlights[0]));
        assertEquals(end, mistake.getSpanEnd(highlights[0]));
        assertEquals(message, text(row, R.id.tvSuggestion));
    }

    /**
     * The server's first check loads its rules and takes longer than the app's request waits
     * (Volley's default timeout), so one check is sent here first.
     */
    private static void warmUpServer() throws IOException {
        // The server address comes from a property rather than a constant, so the same test runs
        // against whichever server the build starts.
        TestSupport.waitForServer("languagetool.url", 90000);
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("languagetool.url")).openConnection();
        // The 90000 ms read timeout covers the slow first check, during which the server loads its
        // rules.
        connection.setReadTimeout(90000);
        // setDoOutput makes the request a POST, and the form-encoded body below is the smallest
        // valid check.
        connection.setDoOutput(true);
        connection.getOutputStream().write("language=en-US&text=Hello".getBytes(StandardCharsets.UTF_8));
        // getResponseCode blocks until the server answers. A non-200 reply fails the test here,
        // before the app's own request could time out and make the cause unclear.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void mistakesAreListedReplacedAndTheTextIsKept() throws IOException {
        warmUpServer();
        // setup() runs create, start and resume, so the home screen's click handlers are wired up.
        ActivityController<IGrammerMainActivity> homeController = Robolectric.buildActivity(IGrammerMainActivity.class).setup();
        IGrammerMainActivity home = homeController.get();
        ((EditText) home.findViewById(R.id.tv_text)).setText(SENTENCE);
        home.findViewById(R.id.rl_check_grammer).performClick();
        // The click must have started the checker screen; follow hands back that started activity
        // so it can be inspected.
        IGrammarCheckerActivity checker = TestSupport.follow(home, IGrammarCheckerActivity.class);

        RecyclerView list = checker.findViewById(R.id.recyclerMistakes);
        // Volley answers on its own thread, so the test polls the adapter for up to 30000 before
        // it counts rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0, 30000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, 3, 5, "The pronoun 'He' is usually used with a third-person or a past tense verb.");
        assertRow(list, 1, 34, 37, "The pronoun 'she' is usually used with a third-person or a past tense verb.");

        // Replace applies each mistake's first suggestion, "go" to "goes" and "are" to "is", and
        // then hides the mistakes list.
        checker.findViewById(R.id.btnReplace).performClick();
        assertEquals("He goes to school yesterday and she is happy.", text(checker, R.id.edt_word_for_grammer));
        assertEquals(View.GONE, list.getVisibility());
        checker.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) checker.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("He goes to school yesterday and she is happy.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // The "History" preference and the stored course both hold the sentence as it was typed,
        // not the replaced one.
        assertEquals(SENTENCE, PrefsHelper.getString(app, "History"));
        List<GrammarResult> courses = new CourseDatabaseHelper(app).getCourses();
        assertEquals(1, courses.size());
        assertEquals(SENTENCE, courses.get(0).getCorrected());

        // Pausing and resuming makes the home screen refresh its recent-entry card from storage.
        // "just now" holds because the entry was saved moments ago.
        homeController.pause().resume();
        assertEquals(SENTENCE, text(home, R.id.iv_history_));
        assertEquals("just now", text(home, R.id.tv_time_age_grammar));
    }

    @Test
    public void aMistakeWithoutSuggestionLeavesTheNextOneReplaceable() throws IOException {
        warmUpServer();
        // The unpaired "(" yields a mistake with no suggestion. Replace must skip it and still
        // correct "go" in the following sentence.
        String sentence = "This is (a test. He go to school.";
        // Starting the checker directly with the "key" extra skips the home screen; this is the
        // same extra the home screen's check button supplies.
        IGrammarCheckerActivity checker = Robolectric.buildActivity(IGrammarCheckerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IGrammarCheckerActivity.class).putExtra("key", sentence)).setup().get();
        RecyclerView list = checker.findViewById(R.id.recyclerMistakes);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0, 30000);
        assertEquals(2, list.getAdapter().getItemCount());

        checker.findViewById(R.id.btnReplace).performClick();
        assertEquals("This is (a test. He goes to school.", text(checker, R.id.edt_word_for_grammer));
    }

    @Test
    public void emptyTextGivesAToast() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        // The grammar tile opens the duplicate main screen, and it is that screen's own check
        // button that is tested with an empty field.
        home.findViewById(R.id.ll_grammar).performClick();
        Activity grammar = TestSupport.follow(home, IGrammerMainActivityDuplicate.class);

        grammar.findViewById(R.id.rl_check_grammer).performClick();
        assertEquals("Enter word or sentence", ShadowToast.getTextOfLatestToast());
        // No started activity shows that the empty text was stopped before the checker was opened.
        assertNull(shadowOf(grammar).getNextStartedActivity());
    }
}
