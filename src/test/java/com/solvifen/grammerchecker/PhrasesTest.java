/*
 * Walks from the home tile through the phrase category list into one category, and checks what the
 * phrase rows show in the default language and after a language change. Screens are joined with
 * TestSupport.follow, and rows are read with TestSupport.row so that they are laid out first. The
 * test ends by putting an adapter with a null entry on the list and tapping that row.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static com.solvifen.grammerchecker.TestSupport.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.Phrase.Adapter.PhraseSubAdapter;
import com.solvifen.grammerchecker.UI.Phrase.ParaseCatActivity;
import com.solvifen.grammerchecker.UI.Phrase.PhrasesDetailsActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The phrases tile lists the categories; a category shows its phrases in Hindi first, and
 * the language spinner switches them to the chosen language.
 */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    @Test
    public void categoryPhrasesFollowTheChosenLanguage() {
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        // The tile with id ll_cam_scan is the one that opens the phrase categories.
        home.findViewById(R.id.ll_cam_scan).performClick();

        ParaseCatActivity categories = TestSupport.follow(home, ParaseCatActivity.class);
        RecyclerView categoryList = categories.findViewById(R.id.rl_phrases);
        // Three categories are listed; row 1, the second, is Hospital.
        assertEquals(3, categoryList.getAdapter().getItemCount());
        View hospital = row(categoryList, 1);
        assertEquals("Hospital", text(hospital, R.id.phraseTitleTv));
        hospital.performClick();

        PhrasesDetailsActvity details = TestSupport.follow(categories, PhrasesDetailsActvity.class);
        RecyclerView phraseList = details.findViewById(R.id.rv_cate_sub);
        View phrase = row(phraseList, 1);
        assertEquals("Where is the hospital?", text(phrase, R.id.inputPhraseTv));
        // Before any spinner change the phrase is shown in Hindi.
        assertEquals("अस्पताल कहाँ है?", text(phrase, R.id.outputPhraseTv));

        Spinner language = details.findViewById(R.id.sp_spiner_1);
        // Position 3 of the second spinner; the next assertion expects German.
        language.setSelection(3);
        // The row is fetched again because changing the language rebinds the list, and the old
        // view may no longer be current.
        phrase = row(phraseList, 1);
        assertEquals("Wo ist das Krankenhaus?", text(phrase, R.id.outputPhraseTv));

        // A null entry is an ad row: it holds no phrase, and a tap on it reports none.
        PhraseSubAdapter withAd = new PhraseSubAdapter(details, new ArrayList<>(Collections.singletonList(null)), "Hindi");
        // The screen itself listens for clicks on the rows.
        withAd.setItemClickListener(details);
        phraseList.setAdapter(withAd);
        // Nothing is asserted after this tap; the test passes as long as tapping the null row
        // throws nothing.
        row(phraseList, 0).performClick();
    }
}
