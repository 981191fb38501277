/*
 * Checks the number screen from end to end and the speller on its own. The first test waits for
 * the translation server, opens the screen from the home tile, types digits, picks a target
 * language and taps translate. It then checks the shown text, the saved row, the recent card and
 * the screen's close. The second test calls NumberToWords.convert directly on values where the
 * spelling changes form. The time zone is swapped before each test and put back after it, so that
 * the saved date must parse in a zone the old parser does not know.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.solvifen.grammerchecker.Model.GrammarResult;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberToWords;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberWordActiivty;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.TimeZone;

/**
 * The number tile spells typed digits in English words and translates the words into the
 * chosen language; the result shows, is kept in the NumberToWord table and fills the recent card.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberToWordTest {

    /**
     * Read once when the test object is built, before useIndianTime changes it, so restoreTimeZone
     * can put back the JVM-wide default that later test classes in the same run expect.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** A zone whose short name, IST, the deprecated Date(String) parser does not know. */
    @Before
    public void useIndianTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restoreTimeZone() {
        // Without this, every later test in the JVM would run in Asia/Kolkata.
        TimeZone.setDefault(zone);
    }

    @Test
    public void digitsBecomeTranslatedWordsKeptAsRecentAndHistory() {
        // The translate tap goes to the server named by the translate.url property, so the test
        // waits up to a minute for it to take connections.
        TestSupport.waitForServer("translate.url", 60000);
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.ll_number_to_word).performClick();
        // The home tile must start exactly NumberWordActiivty; the controller is kept so the test
        // can pause, resume and destroy that screen later.
        ActivityController<NumberWordActiivty> screen = TestSupport.followController(home, NumberWordActiivty.class);
        NumberWordActiivty number = screen.get();

        ((Spinner) number.findViewById(R.id.sp_spiner)).setSelection(18);
        ((EditText) number.findViewById(R.id.edtNumber)).setText("105");
        number.findViewById(R.id.ll_translate).performClick();
        // The answer comes back on another thread, so the looper is run until the result view gets
        // any text, for at most 30 s.
        TestSupport.waitFor(() -> text(number, R.id.tv_text_result).length() > 0, 30000);

        // The expected text is the spelled digits after a [fr] tag, so the digits were spelled in
        // English before they were sent for translation.
        assertEquals("[fr] one hundred five", text(number, R.id.tv_text_result));
        // A fresh helper on the screen's context reads the same database the screen wrote; exactly
        // one row shows that one tap saves once.
        List<GrammarResult> rows = new CourseDatabaseHelper(number).getNumberToWordList();
        assertEquals(1, rows.size());
        // Columns id, Lang1, String1, Lang2, String2, sDate land in these fields in that order.
        assertEquals("English", rows.get(0).getCorrected());
        assertEquals("105", rows.get(0).getDate());
        assertEquals("French", rows.get(0).getMessage());
        assertEquals("[fr] one hundred five", rows.get(0).getType());
        assertEquals("105", text(number, R.id.iv_digit_));
        assertEquals("[fr] one hundred five", text(number, R.id.iv_history_));
        assertEquals("French", text(number, R.id.iv_langauge_));
        // The saved date has to parse back under the IST zone; if it did not, the age would not
        // read "just now".
        assertEquals("just now", text(number, R.id.tv_time_age));

        // Pausing and resuming reruns whatever the screen does on resume, and the age must still
        // read "just now" afterwards.
        screen.pause().resume();
        assertEquals("just now", text(number, R.id.tv_time_age));
        screen.destroy();
        // Destroying the screen must shut down its text-to-speech engine in the tts field.
        assertTrue(shadowOf(number.tts).isShutdown());
    }

    @Test
    public void numbersAreSpelledAtTheirBoundaries() {
        // Zero gets its own word, and 19 is the last of the single-word teens.
        assertEquals("zero", NumberToWords.convert(0));
        assertEquals("nineteen", NumberToWords.convert(19));
        // A round ten has no unit word after it.
        assertEquals("forty", NumberToWords.convert(40));
        // No "and" joins hundreds to units: 105 gives "one hundred five".
        assertEquals("one hundred five", NumberToWords.convert(105));
        // An all-zero group is dropped: in 1010 the empty hundreds of the lower group add nothing,
        // leaving "one thousand ten".
        assertEquals("one thousand ten", NumberToWords.convert(1010));
        // The empty thousand and unit groups under the million add no words.
        assertEquals("one million", NumberToWords.convert(1000000));
        // The largest value of 18 nines splits into six groups of three, the highest of them named
        // quadrillion.
        assertEquals("nine hundred ninety nine quadrillion nine hundred ninety nine trillion"
                + " nine hundred ninety nine billion nine hundred ninety nine million"
                + " nine hundred ninety nine thousand nine hundred ninety nine",
                NumberToWords.convert(999999999999999999L));
    }
}
