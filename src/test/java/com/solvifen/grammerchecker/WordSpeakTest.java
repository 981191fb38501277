/*
 * Opens the word-to-speak screen from the home tile and checks, in order, an empty speak, the
 * recent entry kept on typing, speaking, sharing and copying. The controller is kept so the last
 * step can destroy the screen and check that its text-to-speech engine shuts down.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.SpeakWord.GrammarWordSpeakActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Typed text is kept as the recent entry, spoken, shared and copied; an empty box has nothing
 * to speak.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSpeakTest {

    @Test
    public void typedTextIsKeptSpokenSharedAndCopied() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_word_to_speak).performClick();
        ActivityController<GrammarWordSpeakActivity> screen = TestSupport.followController(home, GrammarWordSpeakActivity.class);
        GrammarWordSpeakActivity speak = screen.get();
        // The looper runs once so that work posted during setup is done before the first tap.
        shadowOf(Looper.getMainLooper()).idle();

        // With an empty box the speak button only toasts, and nothing reaches the engine.
        speak.findViewById(R.id.iv_voice_1).performClick();
        assertEquals("Nothing to speak", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(speak.textToSpeech).getLastSpokenText());

        ((EditText) speak.findViewById(R.id.edtNumber)).setText("good evening");
        assertEquals("good evening", ((TextView) speak.findViewById(R.id.iv_history_)).getText().toString());
        assertEquals("just now", ((TextView) speak.findViewById(R.id.tv_time_age)).getText().toString());

        speak.findViewById(R.id.iv_voice_1).performClick();
        // Once the box has text, the same button speaks it.
        assertEquals("good evening", shadowOf(speak.textToSpeech).getLastSpokenText());

        speak.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(speak).getNextStartedActivity();
        // Share opens a chooser; the typed text sits in EXTRA_TEXT of the intent the chooser
        // wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("good evening", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        speak.findViewById(R.id.iv_copy_1).performClick();
        ClipboardManager clipboard = (ClipboardManager) speak.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("good evening", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the text on the clipboard and toasts copy_suc.
        assertEquals(speak.getString(R.string.copy_suc), ShadowToast.getTextOfLatestToast());

        screen.destroy();
        // Destroying the screen must shut down its text-to-speech engine.
        assertTrue(shadowOf(speak.textToSpeech).isShutdown());
    }
}
