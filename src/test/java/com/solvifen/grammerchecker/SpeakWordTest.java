/*
 * Drives the speak-word screen and the home screen's microphone through Robolectric's shadow
 * speech recognizer. The hear helper plays back one recognition result to whichever recognizer was
 * created last, so it must come after a mic tap. The first test follows the spoken text into the
 * edit box, the recent entry, text-to-speech and the clipboard, then checks that recognizers and
 * the speech engine are released. The second test checks only that the home text box is filled,
 * and releases its recognizers.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.SpeakWord.GrammarSpeakWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * What the recognizer hears is shown, kept as the recent entry, read back and copied; and the
 * home screen's voice input fills its text box.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakWordTest {

    /** The recognizer the last mic tap created gets ready, then hears the words. */
    private static void hear(String words) {
        // Robolectric keeps the last recognizer created; a mic tap has to come first or there is
        // none to drive.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The ready event goes before the results, in the order a real recognizer reports them.
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(words)));
        shadowOf(recognizer).triggerOnResults(results);
        // Work the listener posted to the main thread runs here, so the views are up to date when
        // the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spokenTextIsShownKeptReadBackAndCopied() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_speakword).performClick();
        ActivityController<GrammarSpeakWordActivity> screen = TestSupport.followController(home, GrammarSpeakWordActivity.class);
        GrammarSpeakWordActivity speak = screen.get();

        speak.findViewById(R.id.iv_voice).performClick();
        // The leading and trailing spaces test trimming: both the box and the recent entry must
        // show the text without them.
        hear(" good morning ");
        assertEquals("good morning", text(speak, R.id.edtNumber));
        assertEquals("good morning", text(speak, R.id.iv_history_));
        assertEquals("just now", text(speak, R.id.tv_time_age));

        speak.findViewById(R.id.iv_voice_1).performClick();
        // Speech may be started from posted work, so the looper is run before the spoken text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("good morning", shadowOf(speak.textToSpeech).getLastSpokenText());

        speak.findViewById(R.id.iv_copy_1).performClick();
        ClipboardManager clipboard = (ClipboardManager) speak.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy must also toast the copy_suc string.
        assertEquals(speak.getString(R.string.copy_suc), ShadowToast.getTextOfLatestToast());

        // The same mic is tapped twice: the second tap must release the first recognizer, and
        // closing the screen must release the second.
        TestSupport.tapMicsThenClose(screen, R.id.iv_voice, R.id.iv_voice);
        // tapMicsThenClose destroys the screen, which must also shut down the text-to-speech
        // engine.
        assertTrue(shadowOf(speak.textToSpeech).isShutdown());
    }

    @Test
    public void homeVoiceInputFillsTheTextBox() {
        ActivityController<IGrammerMainActivity> screen = Robolectric.buildActivity(IGrammerMainActivity.class).setup();
        IGrammerMainActivity home = screen.get();
        home.findViewById(R.id.iv_voice).performClick();
        hear("good morning");
        assertEquals("good morning", text(home, R.id.tv_text));

        // The home screen must release its recognizers the same way.
        TestSupport.tapMicsThenClose(screen, R.id.iv_voice, R.id.iv_voice);
    }
}
