/*
 * Checks where the word screen's done button sends its text, depending on the static showAdOnNav
 * flag of the home screen. The done helper builds the word screen with a text extra, taps done and
 * returns the intent it started. The test calls it once with the flag true and once with it false,
 * and @After puts the flag back to true.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvifen.grammerchecker.UI.IGrammarCheckerActivity;
import com.solvifen.grammerchecker.UI.IGrammarTranslateActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.IgrammerWordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Done on the word screen sends the recognised text to the grammar check, or to translation
 * when the home screen was left through its translate tile.
 */
@RunWith(RobolectricTestRunner.class)
public class WordScreenTest {

    @After
    public void restoreDefault() {
        // showAdOnNav is static and outlives the test, so true is restored for later tests.
        IGrammerMainActivity.showAdOnNav = true;
    }

    private static Intent done() {
        // The word screen reads its text from the "text" extra.
        Intent recognised = new Intent().putExtra("text", "Grammar is fun");
        IgrammerWordActivity word = Robolectric.buildActivity(IgrammerWordActivity.class, recognised).setup().get();
        word.findViewById(R.id.iv_done).performClick();
        // The intent is taken from the queue rather than started, so only its target and extra are
        // checked.
        return shadowOf(word).getNextStartedActivity();
    }

    @Test
    public void doneSendsTheTextToGrammarCheckOrTranslation() {
        // With the flag true, done opens the grammar check.
        IGrammerMainActivity.showAdOnNav = true;
        Intent check = done();
        assertEquals(IGrammarCheckerActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("Grammar is fun", check.getStringExtra("key"));

        // With the flag false, done opens translation instead, with the same text under "key".
        IGrammerMainActivity.showAdOnNav = false;
        Intent translate = done();
        assertEquals(IGrammarTranslateActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("Grammar is fun", translate.getStringExtra("key"));
    }
}
