/*
 * Translates typed or dictated text between two languages chosen in spinners, and can then speak,
 * copy or share the result. onCreate calls initViews, which wires every view and listener. A tap
 * on the translate area runs translate, which shows a progress dialog and starts TranslateTask:
 * its doInBackground calls fetchUrl off the UI thread, and its onPostExecute dismisses that
 * dialog, parses the JSON, fills the output box, saves the pair to preferences and a history row,
 * and sets the speech language. onResume reloads the saved pair into the recent panel.
 * startVoiceRecognition fills the input box with the first speech match.
 */
package com.solvifen.grammerchecker.UI;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.CourseDatabaseHelper;
import com.solvifen.grammerchecker.Utility.LanguageHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class IGrammarTranslateActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    CourseDatabaseHelper courseDatabaseHelper;
    ImageView copyTranslatedButton;
    EditText inputText;
    String sourceLangCode;
    RelativeLayout translateLayout;
    ImageView cameraButton, galleryButton;
    AlertDialog speechDialog;
    /**
     * Static reference to the current screen, set in initViews and readable from other classes.
     */
    public static Activity currentActivity;
    ImageView swapButton, recentCopyButton;
    EditText outputText;
    ImageView deleteButton, historyButton, speakButton, voiceButton, copyInputButton, shareButton, deleteTranslatedButton;
    Spinner sourceSpinner, targetSpinner;
    AlertDialog.Builder dialogBuilder;
    LayoutInflater layoutInflater;
    ProgressDialog progressDialog;
    TextView historyEngText, historyHindiText, historyEngLangText, historyHindiLangText, seeAllText;
    /**
     * Overwritten by the target spinner listener and again after each translation, where it
     * becomes the locale given to text-to-speech.
     */
    String targetLangCode = "en-IN";
    public TextToSpeech tts;
    /**
     * Result of the last tts.setLanguage call, made only after a translation succeeds. Until then
     * it stays 0, which equals TextToSpeech.LANG_AVAILABLE, so the speak button takes the speaking
     * branch.
     */
    int ttsLanguageResult;
    /**
     * Language tag handed to the recognizer; the voice button sets it from the source spinner just
     * before listening starts.
     */
    String speechLanguage = "en-IN";
    /**
     * Recognizer from the latest voice request; startVoiceRecognition replaces it and onDestroy
     * releases it.
     */
    SpeechRecognizer speech;

    /**
     * Only the history icon goes through this ad gate; the "see all" text opens the same screen
     * directly.
     */
    private void startAfterAd(final Intent intent) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        // With an ad ready, the intent starts only from onAdClosed(), after the next ad is requested; the
        // other callbacks leave navigation alone. Without one, a load is requested and the intent
        // starts at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdHelper.loadInterstitialAd(IGrammarTranslateActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }
            });
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(this);
            startActivity(intent);
        }

    }

    @SuppressLint("ResourceType")
    private void initViews() {
        currentActivity = this;
        historyButton = (ImageView) findViewById(R.id.iv_history);
        seeAllText = (TextView) findViewById(R.id.iv_see_all);
        historyEngLangText = (TextView) findViewById(R.id.iv_history_lang);
        historyHindiLangText = (TextView) findViewById(R.id.iv_history_hindi_lang);

        historyButton.setOnClickListener(view -> {
            animationView(view);
            // Extra 1 makes the history screen open on its translate page.
            startAfterAd(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 1));
        });

        seeAllText.setOnClickListener(view -> {
            animationView(view);
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 1));
        });
        historyEngText = (TextView) findViewById(R.id.iv_history_eng);
        historyHindiText = (TextView) findViewById(R.id.iv_history_hindi);

        // Used by TranslateTask to insert a history row after each parsed translation.
        courseDatabaseHelper = new CourseDatabaseHelper(this);

        AdHelper.loadNativeAd(this, findViewById(R.id.ll_native), false);
        dialogBuilder = new AlertDialog.Builder(IGrammarTranslateActivity.this);
        layoutInflater = getLayoutInflater();
        sourceSpinner = (Spinner) findViewById(R.id.sp_spiner);
        targetSpinner = (Spinner) findViewById(R.id.sp_spiner_1);

        // The activity is its own init listener, but onInit ignores the status; the engine's
        // language is set only after a translation.
        tts = new TextToSpeech(this, this);
        translateLayout = (RelativeLayout) findViewById(R.id.rl_translate);
        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        voiceButton = (ImageView) findViewById(R.id.iv_voice);
        copyInputButton = (ImageView) findViewById(R.id.iv_copy);
        copyTranslatedButton = (ImageView) findViewById(R.id.iv_copy_1);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        deleteTranslatedButton = (ImageView) findViewById(R.id.iv_delete_1);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        inputText = (EditText) findViewById(R.id.tv_text);
        speakButton = (ImageView) findViewById(R.id.iv_volume);
        outputText = (EditText) findViewById(R.id.tv_text_1);

        recentCopyButton = (ImageView) findViewById(R.id.iv_copy_recent);
        ((ImageView) findViewById(R.id.iv_menu)).setOnClickListener(view -> {
            animationView(view);
            finish();
        });

        // The input box is prefilled from an optional string extra "key"; when it is absent,
        // TextView treats the null as empty text.
        String key = getIntent().getStringExtra("key");
        Log.e("====", "onSuccess1: " + key);
        inputText.setText(key);

        swapButton = (ImageView) findViewById(R.id.img_swift);
        galleryButton = findViewById(R.id.iv_gallery_igrammer);

        // The length check counts whitespace, so input of only spaces passes here and is trimmed
        // to an empty query inside translate.
        translateLayout.setOnClickListener(view -> {
            animationView(view);
            if (inputText.length() > 0) {
                translate();
            } else {
                Toast.makeText(getApplicationContext(), "Enter Text", Toast.LENGTH_LONG).show();
            }
        });

        cameraButton.setOnClickListener(view -> {
            animationView(view);

            startActivity(new Intent(getApplicationContext(), IGrammerCameraActivity.class));
        });
        galleryButton.setOnClickListener(view -> {
            animationView(view);

            startActivity(new Intent(getApplicationContext(), IGrammerPhotoActivity.class));
        });

        voiceButton.setOnClickListener(view -> {
            animationView(view);
            // The recognition language is read from the source spinner at tap time, so the user
            // speaks in the language being translated from.
            speechLanguage = LanguageHelper.getLocaleCode(sourceSpinner.getSelectedItemPosition());
            startVoiceRecognition();
        });

        speakButton.setOnClickListener(view -> {
            animationView(view);
            // A missing or unsupported target language from the last setLanguage call blocks
            // speaking; any other result speaks the output box.
            if (ttsLanguageResult == TextToSpeech.LANG_MISSING_DATA
                        || ttsLanguageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(IGrammarTranslateActivity.this, "This Language is not supported", Toast.LENGTH_LONG).show();

                } else {
                    // QUEUE_FLUSH drops any speech still queued, so repeated taps restart rather
                    // than stack.
                    tts.speak(outputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    Log.e("TTS", "This Language is supported");
                }
        });

        copyInputButton.setOnClickListener(view -> {
            animationView(view);
            if (inputText.length() > 0) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", inputText.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "No text", Toast.LENGTH_LONG).show();
            }
        });

        copyTranslatedButton.setOnClickListener(view -> {
            animationView(view);
            if (outputText.length() > 0) {
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", outputText.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "No text", Toast.LENGTH_LONG).show();
            }
        });

        shareButton.setOnClickListener(view -> {
            animationView(view);
            if (outputText.length() > 0) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, outputText.getText().toString());

                startActivity(Intent.createChooser(sendIntent, "Share with"));
            } else {
                Toast.makeText(getApplicationContext(), "No text", Toast.LENGTH_LONG).show();
            }
        });

        // Both boxes are cleared first, so the old output is never shown under swapped languages.
        // Each setSelection fires that spinner's item listener, which refreshes sourceLangCode and
        // targetLangCode.
        swapButton.setOnClickListener(view -> {
            inputText.setText("");
            outputText.setText("");

            int sourcePosition = sourceSpinner.getSelectedItemPosition();
            int targetPosition = targetSpinner.getSelectedItemPosition();
            sourceSpinner.setSelection(targetPosition);
            targetSpinner.setSelection(sourcePosition);
        });

        // historyEngText holds the last source text that onResume loaded from preferences; when it
        // is empty, nothing is copied and a toast is shown.
        recentCopyButton.setOnClickListener(view -> {
            if (historyEngText.length() > 0) {
                inputText.setText(historyEngText.getText().toString());
            } else {
                Toast.makeText(IGrammarTranslateActivity.this, "No found recent...", Toast.LENGTH_SHORT).show();
            }
        });

        deleteButton.setOnClickListener(view -> {
            animationView(view);
            inputText.setText("");
            outputText.setText("");
        });

        deleteTranslatedButton.setOnClickListener(view -> {
            animationView(view);
            inputText.setText("");
            outputText.setText("");
        });

        // One adapter feeds both spinners, so a position means the same language in each, and
        // LanguageHelper's getLocaleCode and getLanguageCode are indexed by that same position.
        List<String> languages = new ArrayList<>();
        Collections.addAll(languages, LanguageHelper.getLanguageNames());

        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, languages);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceSpinner.setAdapter(dataAdapter);
        // Default positions index LanguageHelper's name array and must stay below its length, or
        // setSelection has no item to select.
        sourceSpinner.setSelection(14);

        targetSpinner.setAdapter(dataAdapter);
        targetSpinner.setSelection(23);

        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getChildAt(0) is the view shown in the closed spinner; if it is missing or not a
                // TextView, the catch-all below logs the failure and the language code is already
                // stored.
                sourceLangCode = LanguageHelper.getLocaleCode(sourceSpinner.getSelectedItemPosition());
                try {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same as the source listener, for the target side.
                targetLangCode = LanguageHelper.getLocaleCode(targetSpinner.getSelectedItemPosition());
                try {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The dialog is not cancelable, so the screen stays blocked until TranslateTask's
     * onPostExecute dismisses it.
     */
    private void translate() {
        hideKeyboard(IGrammarTranslateActivity.this);
        progressDialog = new ProgressDialog(IGrammarTranslateActivity.this);
        progressDialog.setMessage("Translating");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // The query is trimmed and then UTF-8 form-encoded, so "  hi there " is sent as
            // "hi+there".
            String encodedText = URLEncoder.encode(inputText.getText().toString().trim(), "UTF-8");
            // The base URL can be replaced through the system property "translate.url". sl and tl
            // take the spinner positions' language codes, not the stored locale codes, and dt=t
            // asks the endpoint for translated segments only.
            new TranslateTask().execute(System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl="
                    + LanguageHelper.getLanguageCode(sourceSpinner.getSelectedItemPosition()) + "&tl=" + LanguageHelper.getLanguageCode(targetSpinner.getSelectedItemPosition())
                    + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing has focus, a fresh View stands in, so the call always has a view to take a
     * window token from.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void animationView(final View view) {
        // Circular reveal exists only from Lollipop on; on older devices the tap gets no
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal grows from the view's center to half its larger side; the halving is
            // integer division done before the float cast, so a 49 by 40 view gets radius 24.
            Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2, 0.0f, (float) (Math.max(view.getWidth(), view.getHeight()) / 2));
            view.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, which looks up every view by id.
        setContentView(R.layout.igrammar_translate_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the text-to-speech engine; the recognizer is released only if voice input was
        // ever started.
        tts.shutdown();
        if (speech != null) {
            speech.destroy();
        }
    }

    @Override
    protected void onResume() {
        // Refills the recent panel from the four preference keys that TranslateTask writes;
        // onPostExecute also calls this method directly after saving a new pair.
        super.onResume();
        historyEngText.setText(PrefsHelper.getString(getApplicationContext(), "history_eng"));
        historyHindiText.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi"));
        historyEngLangText.setText(PrefsHelper.getString(getApplicationContext(), "history_eng_lang"));
        historyHindiLangText.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi_lang"));
    }

    @Override
    public void onInit(int status) {

    }

    /**
     * Runs on TranslateTask's worker thread. Lines are joined without separators, so line breaks
     * in the body are dropped. A non-200 status returns an empty string, and an exception appends
     * the "[\"ERROR\"]" marker after whatever text was already read.
     */
    public String fetchUrl(String url) {
        StringBuilder contentBuilder = new StringBuilder();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    contentBuilder.append(line);
                }
                content.close();
            } else {
                Log.d("JSON", "Failed to download file");
            }
        } catch (Exception e) {
            Log.d("readJSONFeed", e.getLocalizedMessage());
            contentBuilder.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, and with it the stream, on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return contentBuilder.toString();
    }

    /**
     * Builds a free-form recognition request in speechLanguage. Up to five matches are asked for,
     * but onResults uses only the first. Any exception thrown while setting up is swallowed, so a
     * failed start shows nothing.
     */
    public void startVoiceRecognition() {
        try {
            // The previous recognizer is released before each new one.
            if (speech != null) {
                speech.destroy();
            }
            speech = SpeechRecognizer.createSpeechRecognizer(this);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage);
            intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", speechLanguage);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());

            speech.startListening(intent);

            speech.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {

                    // Each call inflates a new speak layout into the shared builder and shows a
                    // fresh dialog; failures to show it are ignored.
                    try {
                        dialogBuilder.setView(layoutInflater.inflate(R.layout.igrammar_speak_dialog_layout, null));

                        speechDialog = dialogBuilder.create();
                        speechDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        speechDialog.show();
                    } catch (Exception e) {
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
                    Log.e("====", "onError: " + error);
                    String message;
                    // Maps recognizer error codes to user messages; client errors and speech
                    // timeouts give the same wording, and any unlisted code falls to the default
                    // text.
                    switch (error) {
                        case SpeechRecognizer.ERROR_NETWORK:
                            message = "Network Error, Please Check Your Internet";
                            break;
                        case SpeechRecognizer.ERROR_AUDIO:
                            message = "Audio Error, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_SERVER:
                            message = "I Can not Connect To Server";
                            break;
                        case SpeechRecognizer.ERROR_CLIENT:
                            message = "I Can't Hear You, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                            message = " I Can't Hear You, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_NO_MATCH:
                            message = "I Don't Understand, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                            message = "Recognizer Busy, Please Try Later";
                            break;
                        default:
                            message = "Didn't understand, please try again.";
                            break;
                    }
                    Toast.makeText(IGrammarTranslateActivity.this, message, Toast.LENGTH_LONG).show();
                    // The dialog exists only if onReadyForSpeech ran, so an error that arrives
                    // first has nothing to dismiss.
                    if(speechDialog != null){
                        speechDialog.dismiss();
                    }
                }

                @Override
                public void onResults(Bundle results) {
                    // Matches are ordered best first; the top one, trimmed, replaces the input
                    // text rather than being appended to it.
                    ArrayList<String> matches = results
                            .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    speechDialog.dismiss();
                    inputText.setText(matches.get(0).trim());
                    Log.e("===", "onResults: " + matches.get(0).trim());

                }

                @Override
                public void onPartialResults(Bundle partialResults) {

                }

                @Override
                public void onEvent(int eventType, Bundle params) {

                }
            });

        } catch (Exception e) {
        }
    }

    // translate
    private class TranslateTask extends AsyncTask<String, Void, String> {
        /**
         * links[0] is the complete request URL built by translate; the result is passed unchanged
         * to onPostExecute on the UI thread.
         */
        @Override
        public String doInBackground(String... links) {
            return fetchUrl(links[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            // fetchUrl returns exactly this text after an exception, so the comparison must match
            // it character for character. A non-200 status yields empty content instead, which
            // fails the JSON parse below.
            if (result.equals("[\"ERROR\"]")) {
                Toast.makeText(IGrammarTranslateActivity.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The first element of the response is an array of segments, and element 0 of each
                // segment is a translated piece. For [[["Hola ","Hello "],["mundo","world"]]] the
                // loop builds "Hola mundo".
                JSONArray array = new JSONArray(result);
                String translatedText = "";
                for (int i = 0; i < array.getJSONArray(0).length(); i++) {
                    translatedText += array.getJSONArray(0).getJSONArray(i).getString(0);
                }
                outputText.setText(translatedText);
                // Whatever the two languages are, these four keys always hold the last source
                // text, translated text and both spinner labels, which onResume shows in the
                // recent panel.
                PrefsHelper.putString(getApplicationContext(), "history_eng", inputText.getText().toString());
                PrefsHelper.putString(getApplicationContext(), "history_hindi", outputText.getText().toString());
                PrefsHelper.putString(getApplicationContext(), "history_eng_lang", sourceSpinner.getSelectedItem().toString());
                PrefsHelper.putString(getApplicationContext(), "history_hindi_lang", targetSpinner.getSelectedItem().toString());
                onResume();

                // The history row stores both language labels, both trimmed texts and the current
                // date as text.
                courseDatabaseHelper.insertHistory(sourceSpinner.getSelectedItem().toString(), inputText.getText().toString().trim(), targetSpinner.getSelectedItem().toString(), outputText.getText().toString().trim(),PrefsHelper.getCurrentDate().toString());

                targetLangCode = LanguageHelper.getLocaleCode(targetSpinner.getSelectedItemPosition());
                // The target locale is applied to text-to-speech only here, and the stored result
                // decides whether the speak button speaks or warns.
                ttsLanguageResult = tts.setLanguage(new Locale(targetLangCode));

                tts.setLanguage(new Locale(targetLangCode));

                // Records when this translation happened under "AgoTime_Trans".
                PrefsHelper.putString(getApplicationContext(), "AgoTime_Trans", PrefsHelper.getCurrentDate().toString());

            } catch (Exception e) {
                // This catches both parse failures (an empty body from a non-200 status lands
                // here) and errors while saving the results, and shows the same message as the
                // error marker does.
                Log.d("JSONFeedTask", e.getLocalizedMessage());
                Toast.makeText(IGrammarTranslateActivity.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }
}
