/*
 * Opens the dictionary from the home screen before each test, then types a word into
 * enToHinSearchView and clicks iv_done. Results come from the server named by the "dictionary.url"
 * setting, which the setup waits for. They show as one RecyclerView row per part of speech, with
 * definitions, examples and synonyms as newline-ended lines.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static com.solvifen.grammerchecker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.Dictionary.IGrammarDictionaryActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The dictionary tile looks a word up on the dictionary server and lists its parts of speech
 * with definitions, examples and synonyms; a word the dictionary lacks gives "No Word Found"; an
 * empty search asks for text.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private IGrammarDictionaryActivity dictionary;

    @Before
    public void openDictionary() {
        // Both helpers run before the home screen is built, so the screens opened afterwards find
        // the network ready.
        TestSupport.retrofitAsOnDevice();
        TestSupport.waitForServer("dictionary.url", 60000);
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        // The ll_history tile is the one that opens the dictionary screen.
        home.findViewById(R.id.ll_history).performClick();
        dictionary = TestSupport.follow(home, IGrammarDictionaryActivity.class);
    }

    private void search(String word) {
        ((EditText) dictionary.findViewById(R.id.enToHinSearchView)).setText(word);
        dictionary.findViewById(R.id.iv_done).performClick();
    }

    @Test
    public void wordShowsItsMeaningsFromWordNet() {
        search("house");
        RecyclerView meanings = dictionary.findViewById(R.id.lv_view);
        // A non-null adapter serves as the sign that the lookup has finished.
        TestSupport.waitFor(() -> meanings.getAdapter() != null, 30000);

        assertEquals(View.VISIBLE, dictionary.findViewById(R.id.cd_view).getVisibility());
        assertEquals("house", ((TextView) dictionary.findViewById(R.id.tv_text)).getText().toString());
        // There are two rows: one for the noun meanings and one for the verb meanings.
        assertEquals(2, meanings.getAdapter().getItemCount());
        View noun = row(meanings, 0);
        assertEquals("noun", text(noun, R.id.part_of_speech));
        assertTrue(text(noun, R.id.definition).startsWith("a dwelling that serves as living quarters for one or more families\n"));
        View verb = row(meanings, 1);
        assertEquals("verb", text(verb, R.id.part_of_speech));
        // Each definition ends with its own newline, so the two verb definitions give two lines,
        // each followed by "\n".
        assertEquals("contain or cover\nprovide housing for\n", text(verb, R.id.definition));
        assertTrue(text(verb, R.id.example).startsWith("This box houses the gears\n"));
        // Synonyms are split over two columns, left_syno and right_syno, with one each here.
        assertEquals("put up\n", text(verb, R.id.left_syno));
        assertEquals("domiciliate\n", text(verb, R.id.right_syno));
        assertEquals(View.VISIBLE, verb.findViewById(R.id.synonyms_heading).getVisibility());

        // Examples and synonyms show whenever a meaning has some, whichever definitions lack them.
        for (View meaning : new View[]{noun, verb}) {
            assertEquals(text(meaning, R.id.example).isEmpty() ? View.GONE : View.VISIBLE, meaning.findViewById(R.id.example_heading).getVisibility());
            assertEquals(text(meaning, R.id.left_syno).isEmpty() ? View.GONE : View.VISIBLE, meaning.findViewById(R.id.synonyms_heading).getVisibility());
        }
        // A holder bound again for another meaning shows that meaning alone.
        String nounDefinitions = text(noun, R.id.definition);
        ((RecyclerView.Adapter) meanings.getAdapter()).bindViewHolder(meanings.getChildViewHolder(verb), 0);
        // The definitions are compared whole, so verb lines left over after the noun's text would
        // fail the check.
        assertEquals(nounDefinitions, text(verb, R.id.definition));
    }

    @Test
    public void unknownWordGivesNoWordFound() {
        search("qzxvwordless");
        // The toast is the signal that the failed lookup has come back.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, 30000);

        assertEquals("No Word Found", ShadowToast.getTextOfLatestToast());
        // The visibility is INVISIBLE, not GONE: the result card keeps its space but shows
        // nothing.
        assertEquals(View.INVISIBLE, dictionary.findViewById(R.id.cd_view).getVisibility());
    }

    @Test
    public void emptySearchAsksForText() {
        search("");

        // This is checked with no wait, so the empty-text toast is raised on the click itself,
        // before any request.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("Enter text..", ShadowToast.getTextOfLatestToast());
    }
}
