/*
 * Opens the translate screen from the home tile and checks an empty tap, the default languages,
 * and a translation through the server. The answer is checked in the result view, the recent panel
 * and the History table. A second test builds the screen directly and checks that its microphone
 * asks the recognizer for the source language.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.RecognizerIntent;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.UI.IGrammarTranslateActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The translate tile sends the typed text from the chosen source to the chosen target
 * language; the answer shows, fills the recent panel and is kept in the History table; an empty
 * text asks for text.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    @Test
    public void typedTextIsTranslatedShownAsRecentAndKept() {
        // The translation goes to the server named by translate.url, so the test waits for it
        // first.
        TestSupport.waitForServer("translate.url", 60000);
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_translate).performClick();
        IGrammarTranslateActivity translate = TestSupport.follow(home, IGrammarTranslateActivity.class);

        // With no text typed, tapping translate only toasts.
        translate.findViewById(R.id.rl_translate).performClick();
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

        Spinner source = translate.findViewById(R.id.sp_spiner);
        Spinner target = translate.findViewById(R.id.sp_spiner_1);
        assertEquals("English", source.getSelectedItem());
        assertEquals("Hindi", target.getSelectedItem());
        // Position 18 of the target spinner; the assertions below expect French.
        target.setSelection(18);
        ((TextView) translate.findViewById(R.id.tv_text)).setText(" good morning ");
        translate.findViewById(R.id.rl_translate).performClick();
        // The answer arrives on another thread; the looper runs until the result view has text.
        TestSupport.waitFor(() -> text(translate, R.id.tv_text_1).length() > 0, 30000);

        assertEquals("[fr] good morning", text(translate, R.id.tv_text_1));
        // The recent panel shows the text as typed, spaces included, while the stored row below
        // holds it trimmed.
        assertEquals(" good morning ", text(translate, R.id.iv_history_eng));
        assertEquals("[fr] good morning", text(translate, R.id.iv_history_hindi));
        assertEquals("English", text(translate, R.id.iv_history_lang));
        assertEquals("French", text(translate, R.id.iv_history_hindi_lang));
        List<GrammarResult> rows = new CourseDatabaseHelper(translate).getHistory();
        assertEquals(1, rows.size());
        // Columns id, Lang1, String1, Lang2, String2, sDate land in these fields in that order.
        assertEquals("English", rows.get(0).getCorrected());
        // The trimmed source text lands in the date field under the column mapping above.
        assertEquals("good morning", rows.get(0).getDate());
        assertEquals("French", rows.get(0).getMessage());
        assertEquals("[fr] good morning", rows.get(0).getType());
    }

    @Test
    public void voiceInputHearsTheSourceLanguage() {
        // Built directly, not from the home tile, since only the recognizer request is checked.
        IGrammarTranslateActivity translate = Robolectric.buildActivity(IGrammarTranslateActivity.class).setup().get();
        ((Spinner) translate.findViewById(R.id.sp_spiner)).setSelection(46);
        translate.findViewById(R.id.iv_voice).performClick();

        // The recognizer intent's language extra must carry the source language's code.
        assertEquals("es", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }
}
