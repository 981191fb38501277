/*
 * Shows the phrases of one category read from the phrasebook database in the input language, each
 * paired with its output-language translation, and speaks a translation on request. onCreate reads
 * the category id, name and two language column names from the intent extras, opens
 * PhrasebookHelper and queries fiftylanguage for that category. It Base64-decodes each column into
 * a PhraseItem and hands the list to DetailsAdapter, with this activity as SpeakListener. onSpeak
 * sets the TextToSpeech locale from outLanguage before each utterance, and onDestroy stops and
 * shuts down the engine.
 */
package com.solvifen.grammerchecker.UI.Learning;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Learning.Adapter.DetailsAdapter;
import com.solvifen.grammerchecker.UI.Learning.Database.PhrasebookHelper;
import com.solvifen.grammerchecker.UI.Learning.Model.PhraseItem;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

public class GrammarCatDetailsActivity extends AppCompatActivity implements DetailsAdapter.SpeakListener, TextToSpeech.OnInitListener {


    RecyclerView categoryList;
    /**
     * Holds PhraseItem objects; stays null if the query block throws before creating it.
     */
    ArrayList items;
    DetailsAdapter detailsAdapter;
    TextToSpeech textToSpeech;
    PhrasebookHelper database;
    ImageView backButton;
    /**
     * The output language's code, which is also the voice that speaks the translations.
     */
    String outLanguage;

    public String removeQuotes(String str) {

        return str.replace("\"", "");
    }

    @Override
    public void onSpeak(String text) {
        Log.e("Tag", "Item " + text);
        // Locale.forLanguageTag reads outLanguage as a BCP 47 tag, e.g. "hi" gives Hindi; each
        // call resets it, so speech follows outLanguage.
        textToSpeech.setLanguage(Locale.forLanguageTag(outLanguage));

        // QUEUE_FLUSH drops any utterance still queued or playing, so tapping another row cuts off
        // the previous one.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    @SuppressLint("Range")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_cat_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout adContainer = findViewById(R.id.ll_ads);

        AdHelper.loadBanner(this, adContainer);

        categoryList = findViewById(R.id.rl_learning_cat);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The engine initialises asynchronously and reports to onInit; speak calls made before
        // that completes are not guaranteed to be heard.
        textToSpeech = new TextToSpeech(this, this);
        Bundle bundle = getIntent().getExtras();

        // getExtras returns null when the intent has no extras, and getInt yields 0 for a missing
        // catid.
        int catid = bundle.getInt("catid");

        String catName = bundle.getString("catname");
        // Both language values are used as column names in the SQL text and in getColumnIndex, so
        // they must match columns of fiftylanguage exactly.
        String in_lang = bundle.getString("inlang");
        String out_lang = bundle.getString("outlang");
        outLanguage = out_lang;
        TextView txtTitle = findViewById(R.id.tv_title);
        txtTitle.setText(removeQuotes(catName));
        try {

            database = new PhrasebookHelper(this);
            try {
                database.openPhrasebook();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

        }

        try {

            items = new ArrayList<PhraseItem>();

            SQLiteDatabase databaseObj = database.getReadableDatabase();

            // With inlang "en", outlang "hi" and catid 3, the query becomes SELECT audio, en, hi
            // FROM fiftylanguage WHERE category = 3, with extra spaces.
            String inlang_s = ", " + in_lang;
            String outlang_s = ", " + out_lang;
            String catid_s = " = " + catid;
            Cursor phrases;
            String sql = " SELECT audio" + inlang_s + outlang_s + "  FROM  fiftylanguage " + " WHERE " + " category" + catid_s;
            phrases = databaseObj.rawQuery(sql, null);
            // On an empty result the cursor sits after the last row, so the loop never runs and
            // the list stays empty.
            phrases.moveToFirst();
            while (!phrases.isAfterLast()) {
                // Column values are stored Base64-encoded
                String source;
                PhraseItem item = new PhraseItem();
                source = phrases.getString(phrases.getColumnIndex(in_lang));
                // Columns hold Base64 text decoded as UTF-8; malformed Base64 throws
                // IllegalArgumentException, which ends loading with the rows added so far.
                item.phrase = new String(Base64.decode(source, Base64.DEFAULT), StandardCharsets.UTF_8);
                source = phrases.getString(phrases.getColumnIndex(out_lang));
                item.translation = new String(Base64.decode(source, Base64.DEFAULT), StandardCharsets.UTF_8);
                source = phrases.getString(phrases.getColumnIndex("audio"));
                source = new String(Base64.decode(source, Base64.DEFAULT), StandardCharsets.UTF_8);

                items.add(item);
                phrases.moveToNext();
            }
            phrases.close();
            // The list holds decoded strings, so closing the cursor and helper here does not
            // affect the adapter.
            database.close();
        } catch (Exception e) {

        }

        try {
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            // Passing this as the SpeakListener routes each row's speak tap to onSpeak.
            detailsAdapter = new DetailsAdapter(this, items, this);
            categoryList.setLayoutManager(manager);
            categoryList.setAdapter(detailsAdapter);
        } catch (Exception e) {
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop ends any speech in progress before shutdown releases the engine.
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    public void onInit(int status) {

    }
}
