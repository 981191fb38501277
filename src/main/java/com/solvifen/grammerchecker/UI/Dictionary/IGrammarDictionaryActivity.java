/*
 * Lets the user look up an English word, either typed into the search box or spoken, and shows its
 * meanings in a list inside a result card. Both the search button and speech results pass an
 * online check and a non-empty check, then fetchDefinition shows a progress dialog and enqueues a
 * Retrofit call whose callback comes from WordCallbacks and reports back to this activity as a
 * WordListener. The answer arrives in onResponseReceived or onErrorMessage, and both close the
 * progress dialog. onCreate must finish before the speak button is used, because the speech
 * callbacks rely on the inflater and dialog builder that it sets last. One SpeechRecognizer is
 * kept at a time, replaced on each speak press and released in onDestroy.
 */
package com.solvifen.grammerchecker.UI.Dictionary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Dictionary.Adapter.DictionaryAdapter;
import com.solvifen.grammerchecker.UI.Dictionary.Model.DictionaryClient;
import com.solvifen.grammerchecker.UI.Dictionary.Model.WordCallbacks;
import com.solvifen.grammerchecker.UI.Dictionary.Model.WordEntry;
import com.solvifen.grammerchecker.UI.Dictionary.Model.WordListener;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives lookup results through WordListener and meaning-list events through
 * DictionaryAdapter.ItemListener; the adapter is handed this activity as that listener.
 */
public class IGrammarDictionaryActivity extends AppCompatActivity implements WordListener, DictionaryAdapter.ItemListener {
    TextView resultWord;
    RecyclerView resultList;
    EditText searchInput;
    CardView resultCard;
    ImageView backButton;
    TextView searchButton;
    /**
     * Created anew on every fetch, so the result and error callbacks dismiss the dialog of the
     * most recent lookup.
     */
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    /**
     * The builder is made once in onCreate and reused; every onReadyForSpeech builds a fresh
     * speakDialog from it, so speakDialog holds only the latest listening dialog.
     */
    AlertDialog.Builder dialogBuilder; AlertDialog speakDialog;
    ImageView speakButton;
    SpeechRecognizer speechRecognizer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the speak button is first pressed, so the release is skipped when speech was
        // never used.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    /**
     * A new SpeechRecognizer is created on every press of the speak button, after the previous one
     * is released. The listening dialog is built only once the recognizer reports it is ready.
     */
    private void startSpeechRecognition() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(IGrammarDictionaryActivity.this);
        // Free-form English recognition asking for up to five candidates; only the first candidate
        // is used in onResults.
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        speechRecognizerIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{"en"});
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        speechRecognizer.startListening(speechRecognizerIntent);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                try {
                    // The layout is inflated with no parent because the dialog supplies its own
                    // container.
                    dialogBuilder.setView(inflater.inflate(R.layout.igrammar_speak_dialog_layout, null));
                    speakDialog = dialogBuilder.create();
                    // A transparent window background lets the inflated layout's own shape show
                    // instead of the default dialog frame.
                    speakDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    speakDialog.show();
                    // The label is looked up after show(), once the dialog has installed the
                    // inflated content.
                    TextView text = speakDialog.findViewById(R.id.dlang);
                    text.setText("English");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int error) {
                String message;
                // Maps recognizer error codes to user messages; ERROR_CLIENT and
                // ERROR_SPEECH_TIMEOUT give the same wording, and any code not listed, such as a
                // permission error, falls to the default text.
                switch (error) {
                    case SpeechRecognizer.ERROR_AUDIO:
                        message = "Audio Error, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        message = "I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        message = " I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_NETWORK:
                        message = "Network Error, Please Check Your Internet";
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        message = "I Can not Connect To Server";
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        message = "Recognizer Busy, Please Try Later";
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        message = "I Don't Understand, Please Try Again";
                        break;

                    default:
                        message = "Didn't understand, please try again.";
                        break;
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                // An error can arrive before onReadyForSpeech ever built a dialog, in which case
                // speakDialog is still null.
                if (speakDialog != null) {
                    speakDialog.dismiss();
                }
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                speakDialog.dismiss();
                Log.e("===", "onResults: " + matches.get(0).trim());
                // The first candidate, trimmed, goes through searchWord, so a spoken word takes
                // the same path as a typed search.
                searchWord(matches.get(0).trim());
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
    }

    private void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * The request URL is the base from the dictionary.url system property, or the built-in
     * default, with the query appended, e.g. base plus "apple".
     */
    private void fetchDefinition(String query) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Getting Data");
        progressDialog.setMessage("Please wait getting data...");
        progressDialog.show();

        Call<List<WordEntry>> call = DictionaryClient.instance
                .getService().fetchWord(System.getProperty("dictionary.url", "https://api.dictionaryapi.dev/api/v2/entries/en/") + query);
        // The call is enqueued only when the service returned one; with no call, the progress
        // dialog stays open.
        if (call != null) {
            call.enqueue(WordCallbacks.instance.createCallback(this));
        }
    }

    /**
     * The word is written into the search box first, so the empty check and onResponseReceived,
     * which titles the result from the box, both see the spoken text.
     */
    private void searchWord(String word) {
        searchInput.setText(word);
        if (PrefsHelper.isOnline(IGrammarDictionaryActivity.this)) {
            if (!searchInput.getText().toString().isEmpty()) {
                fetchDefinition(searchInput.getText().toString());
                hideKeyboard(searchInput);
            } else {
                Toast.makeText(this, "Enter text..", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Required internet connection..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseReceived(Response<List<WordEntry>> wordEntries) {
        // The progress dialog comes from the fetchDefinition that started this request.
        progressDialog.dismiss();
        System.out.println("REsponse   ==> " + wordEntries);
        List<WordEntry> data = wordEntries.body();
        resultCard.setVisibility(View.VISIBLE);
        // The box is read before it is cleared on the next line; reversing them would title the
        // result card with an empty string.
        resultWord.setText(searchInput.getText().toString());
        searchInput.setText("");
        // Only the meanings of the first returned entry are listed; a new adapter replaces the
        // previous result's list.
        DictionaryAdapter adapter = new DictionaryAdapter(data.get(0).getMeanings(), getApplicationContext(), IGrammarDictionaryActivity.this);
        resultList.setAdapter(adapter);
        System.out.println("REsponse   ==> " + wordEntries);

    }

    @Override
    public void onErrorMessage(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammr_dcitionary_layout);
        // Runs fullscreen, hiding the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resultList = findViewById(R.id.lv_view);
        LinearLayout adLayout = findViewById(R.id.rl_banner);
        AdHelper.loadAdaptiveBanner(this, adLayout);

        resultList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        backButton = findViewById(R.id.ivBack);
        resultWord = findViewById(R.id.tv_text);
        searchButton = findViewById(R.id.iv_done);
        resultCard = findViewById(R.id.cd_view);
        // Hidden until the first successful lookup makes it visible.
        resultCard.setVisibility(View.INVISIBLE);
        searchInput = findViewById(R.id.enToHinSearchView);
        backButton.setOnClickListener(v -> finish());


        // Same checks as searchWord, but it searches whatever is already typed instead of setting
        // the text first.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.isOnline(IGrammarDictionaryActivity.this)) {
                    if (!searchInput.getText().toString().isEmpty()) {
                        fetchDefinition(searchInput.getText().toString());
                        hideKeyboard(searchInput);
                    } else {
                        Toast.makeText(IGrammarDictionaryActivity.this, "Enter text..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(IGrammarDictionaryActivity.this, "Required internet connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        speakButton = findViewById(R.id.iv_speack);
        speakButton.setOnClickListener(v -> {
            startSpeechRecognition();

        });

        // Set last; they are only read by speech callbacks, which cannot run until the speak
        // button is pressed after onCreate.
        inflater = getLayoutInflater();
        dialogBuilder = new AlertDialog.Builder(this);

    }
}
