/*
 * Follows the learning tile to the catalog list, opens the third catalog, and checks one phrase's
 * English and Hindi text. It then taps the speak icon and reads what text-to-speech was given.
 * Destroying the details screen through its controller checks that the speech engine is shut down
 * along with it.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static com.solvifen.grammerchecker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.Learning.GrammarCatActivity;
import com.solvifen.grammerchecker.UI.Learning.GrammarCatDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The learning tile lists the phrasebook catalogs; a catalog shows its phrases with the Hindi
 * translation, and the speak icon reads the translation aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    @Test
    public void catalogShowsHindiPhrasesAndSpeaksThem() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_learining).performClick();

        GrammarCatActivity catalogs = TestSupport.follow(home, GrammarCatActivity.class);
        RecyclerView catalogList = catalogs.findViewById(R.id.rl_learning_cat);
        // Four catalogs are listed; row(catalogList, 2) is the third one.
        assertEquals(4, catalogList.getAdapter().getItemCount());
        View catalog = row(catalogList, 2);
        assertEquals("Getting to know others", text(catalog, R.id.tv_cat_eng));
        catalog.performClick();

        // The controller is kept, rather than just the activity, so the screen can be destroyed at
        // the end.
        ActivityController<GrammarCatDetailsActivity> screen = TestSupport.followController(catalogs, GrammarCatDetailsActivity.class);
        GrammarCatDetailsActivity details = screen.get();
        RecyclerView phraseList = details.findViewById(R.id.rl_learning_cat);
        assertEquals(4, phraseList.getAdapter().getItemCount());
        View phrase = row(phraseList, 1);
        assertEquals("How are you?", text(phrase, R.id.tv_cat_eng));
        assertEquals("आप कैसे हैं?", text(phrase, R.id.tv_cat_hindi));

        phrase.findViewById(R.id.iv_speak).performClick();
        // The last text-to-speech instance created is the one the details screen owns, so its
        // shadow records what was spoken.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("आप कैसे हैं?", speech.getLastSpokenText());
        // Destroying the screen must shut its speech engine down; otherwise the engine would
        // outlive the activity.
        screen.destroy();
        assertTrue(speech.isShutdown());
    }
}
