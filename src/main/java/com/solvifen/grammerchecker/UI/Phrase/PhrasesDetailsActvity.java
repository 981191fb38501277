/*
 * Full-screen phrase list for one category. It takes an asset path from the "key" extra, parses
 * that JSON into PhraseDataResponse, copies its entries into items and shows them through
 * PhraseSubAdapter. A spinner of target languages decides which translation the adapter shows; the
 * second spinner holds only "English" and has no listener. The screen title comes from the "title"
 * extra, a native ad goes below, and onDestroy shuts down the adapter's speech engine.
 */
package com.solvifen.grammerchecker.UI.Phrase;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Phrase.Adapter.PhraseSubAdapter;
import com.solvifen.grammerchecker.UI.Phrase.Model.PhraseDataResponse;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhrasesDetailsActvity extends AppCompatActivity implements PhraseSubAdapter.OnSubItemClickListener, AdapterView.OnItemSelectedListener {

    RecyclerView subList;
    PhraseSubAdapter subAdapter;
    ImageView backButton;
    TextView titleView;
    PhraseDataResponse data;

    /**
     * Names must match the strings PhraseSubAdapter tests, since onItemSelected passes
     * languages[position] straight to it; index 5 is "Hindi".
     */
    String [] languages = {"Arabic","Dutch","Spanish","German","French","Hindi","Russian","Portuguese","Italian","Persian","Turkish","Thai","Swedish","Korean"};
    String [] sourceLanguages = {"English"};

    /**
     * The list the adapter holds; null entries in it become ad rows.
     */
    List<PhraseDataResponse.PhraseTranslation> items = new ArrayList<>();
    private void loadPhrases(String key) {
        try {
            // readAssetFile gives the raw text; a JSONException is logged and data keeps its
            // earlier value.
            JSONObject jsonObject = new JSONObject(readAssetFile(key));
            data = new Gson().fromJson(jsonObject.toString(), PhraseDataResponse.class);
            System.out.println("Array List categories ---->  " + data.data.size());
            System.out.println("Array List languages ---->  " + data.data.size());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Entries are copied one by one into items, the list handed to the adapter below.
        for (int i = 0; i < data.data.size(); i++)
        {
            items.add(data.data.get(i));

        }

        subList = findViewById(R.id.rv_cate_sub);

        subList.setVisibility(View.VISIBLE);
        subList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts on "Dutch"; once the spinner reports its selection, onItemSelected
        // switches it to the selected name.
        subAdapter = new PhraseSubAdapter(this, items, "Dutch");
        subAdapter.setItemClickListener(this);
        subList.setAdapter(subAdapter);


        Spinner spinner1, spinner2;

        spinner1 = findViewById(R.id.sp_spiner_1);
        spinner2 = findViewById(R.id.sp_spiner);
        // Only the target-language spinner gets a listener; the source spinner's single "English"
        // entry changes nothing.
        spinner1.setOnItemSelectedListener(this);
        ArrayAdapter languageAdapter
                = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                languages);

        ArrayAdapter sourceLanguageAdapter
                = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                sourceLanguages);

        languageAdapter.setDropDownViewResource(
                android.R.layout
                        .simple_spinner_dropdown_item);

        sourceLanguageAdapter.setDropDownViewResource(
                android.R.layout
                        .simple_spinner_dropdown_item);
        spinner1.setAdapter(languageAdapter);
        // Index 5 selects "Hindi", which onItemSelected passes on to the adapter.
        spinner1.setSelection(5);
        spinner2.setAdapter(sourceLanguageAdapter);



    }

    public String readAssetFile(String fileName) {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPhrases looks up the list and spinners by id, so the layout must be set before it
        // runs.
        setContentView(R.layout.phraes_details_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String key = getIntent().getStringExtra("key");
        // The key is an asset path such as "phrasebook/travel.json", built by the category screen.
        loadPhrases(key);
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tv_titile);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(getIntent().getStringExtra("title"));
        LinearLayout ll_native = findViewById(R.id.ll_native);
        AdHelper.loadNativeAd(PhrasesDetailsActvity.this, ll_native,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rows' speech engine is the adapter's, and closes with the screen.
        subAdapter.tts.shutdown();
    }

    @Override
    public void onSubItemClick(View view, int position, String english) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position indexes the languages array, e.g. 0 gives "Arabic"; setLanguage
        // then rebinds every row.
        subAdapter.setLanguage(languages[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
