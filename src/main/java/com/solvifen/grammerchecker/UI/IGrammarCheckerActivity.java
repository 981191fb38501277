/*
 * Sends the sentence from the launching intent to a LanguageTool check endpoint, shows each
 * reported mistake as a highlighted copy of the sentence with its message, and can rewrite the
 * sentence using the first suggestion for every mistake. onCreate reads the text under the intent
 * key "key", passes it to PrefsHelper and to CourseDatabaseHelper.insertCourse, and calls
 * checkGrammar. The Volley response fills the spans, messages, replacementValues and mistakes
 * lists, which the adapter and applyReplacements share. The mistakes list fills only once the
 * response arrives, so pressing Replace before then writes the sentence back with no edits and
 * hides the list.
 */
package com.solvifen.grammerchecker.UI;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solvifen.grammerchecker.Adapter.GrammarMistakeAdapter;
import com.solvifen.grammerchecker.Model.TextReplacement;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGrammarCheckerActivity extends AppCompatActivity {
    /**
     * Both are static, so they outlive this screen; onCreate overwrites each from the intent
     * before checkGrammar reads them, replacing the initial text.
     */
    public static String savedText = "Just you try new code calling about";
    public static String originalSentence = "Just you try new code calling about";
    /**
     * The endpoint can be changed through the languagetool.url system property; otherwise the
     * public v2 check address is used.
     */
    String checkUrl = System.getProperty("languagetool.url", "https://languagetool.org/api/v2/check");
    RecyclerView mistakesView;
    GrammarMistakeAdapter mistakeAdapter;
    /**
     * spans and messages are handed to the adapter in onCreate and filled in place by the
     * response, one entry each per match, so index i of both belongs to the same match.
     */
    ArrayList<Spannable> spans = new ArrayList<>();
    ArrayList<String> messages = new ArrayList<>();
    /**
     * Gets the first suggestion of each match that has one; the newest entry is copied into
     * mistakes in the same pass.
     */
    ArrayList<String> replacementValues = new ArrayList<>();
    /**
     * Holds only matches that came with at least one replacement, so its indexes can fall behind
     * those of spans and messages.
     */
    ArrayList<TextReplacement> mistakes = new ArrayList<>();
    TextView sentenceView;
    Button replaceButton, copyButton;
    CourseDatabaseHelper dataStore;
    RequestQueue requestQueue;

    /**
     * The request is a POST, so the sentence goes as form fields.
     */
    private void checkGrammar() {

        // The request only runs once it is added to the queue below; Volley calls both listeners
        // on the main thread, so they may touch the views.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, checkUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("TAG", "response = " + response);
                        Log.e("res", response + "");

                        try {

                            // Extract the "matches" array and any needed data from the response JSON
                            JSONObject jsonResponse = new JSONObject(response);
                            // getJSONArray throws if the key is missing, which jumps to the
                            // JSONException catch before any list has been changed.
                            JSONArray matches = jsonResponse.getJSONArray("matches");

                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(" - ");
                            if (messages.size() == 0) {
                                messages.clear();

                            }
                            if (spans.size() == 0) {
                                spans.clear();

                            }
                            if (mistakes.size() == 0) {
                                mistakes.clear();
                            }
                            if (matches.length() > 0) {
                                // Iterate through the matches array
                                for (int i = 0; i < matches.length(); i++) {
                                    JSONObject match = matches.getJSONObject(i);
                                    int mistakeStart = match.getInt("offset");
                                    int length = match.getInt("length");
                                    // offset and length index into the checked text; e.g. offset 5
                                    // and length 3 give mistakeStart 5 and mistakeEnd 8, the
                                    // exclusive end that both setSpan and StringBuilder.replace
                                    // expect.
                                    int mistakeEnd = mistakeStart + length;

                                    JSONArray replacements = match.getJSONArray("replacements");
                                    if (replacements.length() > 0) {
                                        // Only the first suggested replacement is kept.
                                        JSONObject replacement = replacements.getJSONObject(0);
                                        String value = replacement.getString("value");

                                        replacementValues.add(value);
                                    }
                                    stringBuilder.append(match.getString("message"));
                                    stringBuilder.append("\n - ");

                                    if (replacements.length() > 0) {

                                        // Takes the value added just above in this same pass,
                                        // since the same replacements.length() test guarded that
                                        // add.
                                        mistakes.add(new TextReplacement(mistakeStart, mistakeEnd, replacementValues.get(replacementValues.size() - 1)));

                                    }
                                    // Each match gets its own copy of savedText with only that
                                    // match's range marked, so every row shows a single highlight;
                                    // savedText holds the same intent text as the checked
                                    // originalSentence, so the offsets fit.
                                    SpannableString text = new SpannableString(savedText);
                                    BackgroundColorSpan bgColor = new BackgroundColorSpan(Color.parseColor("#FFCDD2"));
                                    ForegroundColorSpan clr = new ForegroundColorSpan(Color.BLACK);

                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the marks from growing when
                                    // text is inserted at either edge of the range.
                                    text.setSpan(bgColor, mistakeStart, mistakeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    text.setSpan(clr, mistakeStart, mistakeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    spans.add(text);
                                    messages.add(match.getString("message"));

                                }

                            } else {
                                // An empty matches array means the service flagged nothing.
                                Toast.makeText(IGrammarCheckerActivity.this, "Looks good. No mistakes were found.", Toast.LENGTH_SHORT).show();
                            }

                            if (messages != null) {
                                if (!messages.isEmpty()) {
                                    // The adapter already holds these same lists from onCreate;
                                    // they are assigned again before updateItems is called.
                                    mistakeAdapter.highlightedTexts = spans;
                                    mistakeAdapter.suggestions = messages;
                                    mistakeAdapter.updateItems();
                                }
                            } else {
                                Toast.makeText(IGrammarCheckerActivity.this, "Looks good. No mistakes were found.", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Code to handle the error
                Log.e("TAG", "Error = " + error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // A form-encoded body, matching the fields returned by getParams, which Volley
                // encodes into the POST body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The offsets in the response refer to this exact string, which is why
                // applyReplacements edits originalSentence and not the text shown on screen.
                params.put("text", originalSentence);
                params.put("language", "en-US");
                params.put("Languages", "en-GB");
                params.put("enabledOnly", "false");

                return params;
            }
        };
        // One request queue serves the screen's checks and stops with it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(IGrammarCheckerActivity.this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatch threads once the screen is gone.
            requestQueue.stop();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.igrammar_check_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mistakesView = findViewById(R.id.recyclerMistakes);
        sentenceView = findViewById(R.id.edt_word_for_grammer);
        replaceButton = findViewById(R.id.btnReplace);
        copyButton = findViewById(R.id.btnCopy);
        LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext());
        mistakesView.setLayoutManager(layout);


        LinearLayout loutAdsContainer = findViewById(R.id.ll_banner);
        // Banner ads go into the ll_banner container.
        AdHelper.loadBanner(IGrammarCheckerActivity.this, loutAdsContainer);

        // The adapter shares the spans and messages lists, which start empty and are filled when
        // the check returns.
        mistakeAdapter = new GrammarMistakeAdapter(IGrammarCheckerActivity.this, spans, messages);
        mistakesView.setAdapter(mistakeAdapter);

        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(view -> {
            finish();
        });

        ImageView eraser = findViewById(R.id.btnEraser);
        // Only the on-screen text is cleared; originalSentence and mistakes keep their values, so
        // Replace still works on the original sentence.
        eraser.setOnClickListener(view -> {
            // Clear the sentence text
            sentenceView.setText("");
        });

        ImageView btnEdit = findViewById(R.id.btnEdit);
        // Closes the screen, just as the back arrow does.
        btnEdit.setOnClickListener(view -> {
            finish();
        });

        copyButton.setOnClickListener(view -> {

            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies what the text view shows, so before Replace the copy includes the "Original
            // sentence : " prefix.
            ClipData clip = ClipData.newPlainText("label", sentenceView.getText().toString());
            clipboard.setPrimaryClip(clip);

            Toast.makeText(IGrammarCheckerActivity.this, "Copied..", Toast.LENGTH_SHORT).show();
        });
        // Both statics come from the same intent extra; getStringExtra gives null when the extra
        // is missing.
        savedText = getIntent().getStringExtra("key");
        originalSentence = getIntent().getStringExtra("key");
        sentenceView.setText("Original sentence : " + originalSentence);

        // Starts the check once the sentence is known; the result arrives later on the main
        // thread.
        checkGrammar();

        // The checked text and the current date are saved under the keys History and
        // AgoTime_Grammar.
        PrefsHelper.putString(getApplicationContext(), "History", savedText);
        PrefsHelper.putString(getApplicationContext(), "AgoTime_Grammar", PrefsHelper.getCurrentDate().toString());

        dataStore = new CourseDatabaseHelper(IGrammarCheckerActivity.this);
        // The sentence goes to insertCourse with three empty strings and the current date as text.
        dataStore.insertCourse(savedText, "", "", "", PrefsHelper.getCurrentDate().toString());

        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyReplacements();
            }
        });
    }

    /**
     * Rewrites originalSentence with every recorded replacement, shows the result in place of the
     * "Original sentence" line and hides the mistake list.
     */
    public void applyReplacements() {
        try {
            StringBuilder updatedSentence = new StringBuilder(originalSentence);

            // Apply from the end so the offsets of earlier mistakes stay valid
            for (int i = mistakes.size() - 1; i >= 0; i--) {
                TextReplacement mistake = mistakes.get(i);
                updatedSentence.replace(mistake.start, mistake.end, mistake.replacement);
            }

            sentenceView.setText(updatedSentence.toString());
            // Hidden because its highlights refer to the unedited sentence.
            mistakesView.setVisibility(View.GONE);

        } catch (Exception e) {

        }
    }
}
