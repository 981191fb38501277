/*
 * Drives the two-sided voice translation screen: each side's microphone is fed an utterance
 * through the say helper. The screen translates it through the server at translate.url and adds a
 * message row. The test waits for each row, checks both rows' languages and texts, then deletes
 * all through the confirmation dialog and checks that the empty state returns. A second test
 * checks that the two mics release each other's recognizer and that closing the screen releases
 * the last one.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static com.solvifen.grammerchecker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.VoiceTranslate.GrammarVoiceTranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What is said on either side is translated to the other side's language and listed as a
 * message; delete all, once confirmed, empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslateTest {

    /**
     * Taps the microphone button and lets the recognizer hear the utterance.
     */
    private static void say(GrammarVoiceTranslateActivity voice, int button, String utterance) {
        voice.findViewById(button).performClick();
        // The looper runs so that the recognizer the click creates exists before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(utterance)));
        // The looper is not run here; the caller's waitFor runs it while waiting for the row.
        shadowOf(recognizer).triggerOnResults(results);
    }

    @Test
    public void eachSideIsTranslatedIntoARowThenDeleteAllEmptiesTheList() {
        TestSupport.waitForServer("translate.url", 60000);
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_voice_translate).performClick();
        GrammarVoiceTranslateActivity voice = TestSupport.follow(home, GrammarVoiceTranslateActivity.class);
        RecyclerView list = voice.findViewById(R.id.reyclerview_message_list);
        // With no messages the empty-state text shows.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.text_empty).getVisibility());

        // The speak button is the English side: its row below is translated into Hindi.
        say(voice, R.id.speak, "good morning");
        // Each utterance waits for its own row before the next is spoken, so the rows keep
        // speaking order.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1, 30000);
        // speak2 is the Hindi side, translated into English.
        say(voice, R.id.speak2, "namaste");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2, 30000);

        // Once a row exists the empty text hides and the list shows.
        assertEquals(View.GONE, voice.findViewById(R.id.text_empty).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // In each row the name and body fields hold what was said, and the fields ending in 1 hold
        // the translation.
        View left = row(list, 0);
        assertEquals("English", text(left, R.id.text_message_name));
        assertEquals("good morning", text(left, R.id.text_message_body));
        assertEquals("Hindi", text(left, R.id.text_message_name1));
        // The translation carries the target's [hi] tag.
        assertEquals("[hi] good morning", text(left, R.id.text_message_body1));
        View right = row(list, 1);
        assertEquals("Hindi", text(right, R.id.text_message_name));
        assertEquals("namaste", text(right, R.id.text_message_body));
        assertEquals("English", text(right, R.id.text_message_name1));
        assertEquals("[en] namaste", text(right, R.id.text_message_body1));

        voice.findViewById(R.id.delete_all).performClick();
        // The confirmation dialog is shown from posted work, so the looper runs before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Runs the work the yes button posts, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.text_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The screen toasts "Empty chat" when the list is cleared.
        assertEquals("Empty chat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothMicsShareOneRecognizerThatClosingReleases() {
        // Tapping speak then speak2 must destroy the first recognizer, so both sides share one
        // live recognizer; closing the screen must destroy that one too.
        TestSupport.tapMicsThenClose(Robolectric.buildActivity(GrammarVoiceTranslateActivity.class).setup(), R.id.speak, R.id.speak2);
    }
}
