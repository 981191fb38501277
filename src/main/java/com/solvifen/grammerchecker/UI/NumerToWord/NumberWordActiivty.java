/*
 * Turns a typed number into English words, sends those words to a remote translation endpoint, and
 * then shows, stores and reads aloud the translated text. Typing updates the words field through a
 * text watcher. The translate button builds a GET URL and runs TranslateTask: its background step
 * calls fetchResponse, and its post step parses the JSON, writes a history row and shared
 * preferences, then calls onResume to refresh the recent-result panel. Interstitial ads may be
 * shown before the history screen and before a translation, with the start deferred to the ad's
 * close callback. The copy, share and speak buttons go through onClick, and the TextToSpeech
 * engine created in onCreate is released in onDestroy.
 */
package com.solvifen.grammerchecker.UI.NumerToWord;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.IGrammarHistoryActivity;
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
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class NumberWordActiivty extends AppCompatActivity implements View.OnClickListener {
    // counts history clicks between interstitials
    int adCounter = 2;
    private ImageView backButton;
    private ImageView inputCopyButton;
    private ImageView resultCopyButton;
    private ImageView resultShareButton;
    private ImageView resultVoiceButton;
    private ImageView inputShareButton;
    private ImageView inputVoiceButton;

    /**
     * Holds the digits the user types. Its watcher keeps words in step, and its trimmed text is
     * saved under the "number_to_word" preference before each request.
     */
    EditText etDiscription;
    public TextView tvTranslateMsg;
    LinearLayout llTranslate;

    ImageView iv_delete;
    /**
     * Read from the "adFlage" intent extra. While true, a translate click tries to show an
     * interstitial first; TranslateAdListener sets it false after an ad closes, so later clicks
     * translate straight away.
     */
    boolean ad_flag;
    CourseDatabaseHelper courseDatabaseHelper;
    ImageView iv_copy_recent;
    Spinner sp_spiner;


    public TextToSpeech tts;
    String targetLanguage;
    /**
     * Sent as the sl query parameter, since the text sent is the English words built from the
     * number.
     */
    String sourceLanguage = "en-IN";

    /**
     * English words for the current input, or empty after the field is cleared. This is the text
     * URL-encoded into the q parameter of each request.
     */
    String words;
    public Activity activity;
    /**
     * Replaced by a new dialog on every translate path just before TranslateTask starts, because
     * onPostExecute dismisses whatever this field holds.
     */
    ProgressDialog progressDialog;
    /**
     * Text views of the recent-result panel, filled by onResume from saved preferences.
     */
    TextView iv_digit_, tv_time_age, iv_langauge_, iv_history_;

    /**
     * Starts the intent at once when no interstitial is available or isLoaded() is false, requesting a
     * new ad first. Otherwise the start is deferred to the listener's onAdClosed(). Both paths request a
     * fresh ad so a later call can find one.
     */
    private void showAdThenStart(final Intent intent) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            AdHelper.loadInterstitialAd(this);
            startActivity(intent);
        } else {
            // The listener is set on the shared ad just before it is shown, so the intent it
            // starts is the one for this click.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Resets the history counter only while it is 2. After the ad closes, the next
                    // two history clicks skip the ad and the third shows one again.
                    if (NumberWordActiivty.this.adCounter == 2) {
                        NumberWordActiivty.this.adCounter = 0;
                    }
                    AdHelper.loadInterstitialAd(NumberWordActiivty.this);
                    NumberWordActiivty.this.startActivity(intent);
                }

                public void onAdFailedToLoad(int i) {
                }

                public void onAdLeftApplication() {
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }

                public void onAdClicked() {
                }
            });
            interstitialAd.show();
        }
    }

    /**
     * Also treats the literal text null, in any case, as empty, so "NULL" or "Null" returns true,
     * as does an empty or null sequence.
     */
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence) || charSequence.toString().equalsIgnoreCase("null");
    }

    /**
     * Puts text on the system clipboard as a plain-text clip with an empty label. Any exception is
     * printed and swallowed, and the toast shows only if the clipboard call did not throw.
     */
    private void copyToClipboard(Context context, String text, boolean showToast) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE)).setText(text);
            } else {
                ((ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
            }
            if (showToast) {
                Toast.makeText(context, getString(R.string.copy_suc), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the soft keyboard using the window token of the focused view.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new unattached View stands in so the call still has a view to
        // read a token from.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
    /**
     * Reveals the view with a circle growing from its centre, from radius 0 to half its larger
     * side; a 96 by 48 pixel view ends at radius 48. Below Lollipop the method does nothing and
     * the view's visibility is left as it was.
     */
    public void animationView(View view) {
        int currentRadius;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currentRadius = 0;
            Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2, (float) currentRadius, (float) (Math.max(view.getWidth(), view.getHeight()) / 2));
            view.setVisibility(View.VISIBLE);
            animator.start();
        }
    }
    /**
     * Runs one translation request off the main thread and applies the reply on the main thread.
     * Its execute argument is the full request URL.
     */
    class TranslateTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public String doInBackground(String... urls) {
            // Only the first URL is used.
            return NumberWordActiivty.this.fetchResponse(urls[0]);
        }
        @Override
        public void onPostExecute(String response) {
            // Dismissed before any check, so the dialog also closes when the request or parsing
            // fails.
            NumberWordActiivty.this.progressDialog.dismiss();
            // This marker comes from fetchResponse when the request throws. A non-200 reply gives
            // an empty string instead, which fails JSON parsing below.
            if (response.equals("[\"ERROR\"]")) {
                Toast.makeText(NumberWordActiivty.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(response);
                String translation = "";
                // Concatenates the first string of each segment in the first inner array. A reply
                // shaped [[["Uno",...],[" mil",...]],...] gives "Uno mil". Further elements of the
                // outer array are ignored.
                for (int i = 0; i < jsonArray.getJSONArray(0).length(); i++) {
                    translation = translation + jsonArray.getJSONArray(0).getJSONArray(i).getString(0);
                }
                NumberWordActiivty.this.tvTranslateMsg.setText(translation);
                // Saves a history row with the fixed source label, the trimmed input digits, the
                // chosen language name, the translation and the current date as text.
                NumberWordActiivty.this.courseDatabaseHelper.insertNumberToWord("English", NumberWordActiivty.this.etDiscription.getText().toString().trim(), NumberWordActiivty.this.sp_spiner.getSelectedItem().toString(), translation, PrefsHelper.getCurrentDate().toString());
                // These three keys, together with "number_to_word" saved before the request, are
                // what onResume shows in the recent-result panel.
                PrefsHelper.putString(NumberWordActiivty.this.getApplicationContext(), "langauge_", NumberWordActiivty.this.sp_spiner.getSelectedItem().toString());
                PrefsHelper.putString(NumberWordActiivty.this.getApplicationContext(), "AgoTime", PrefsHelper.getCurrentDate().toString());
                PrefsHelper.putString(NumberWordActiivty.this.getApplicationContext(), "number_to_word_translate", translation);
                // Called directly so the recent-result panel reloads the values just saved.
                NumberWordActiivty.this.onResume();
            } catch (Exception e) {
                // Any parse or save failure lands here, including the empty string that a non-200
                // reply produces.
                Log.d("JSONFeedTask", e.getLocalizedMessage());
                Toast.makeText(NumberWordActiivty.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Performs a blocking GET and returns the body as one string. It returns an empty string on a
     * non-200 status, or the error marker when the request or read throws, so it must run off the
     * main thread, as TranslateTask does.
     */
    public String fetchResponse(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine strips line breaks, so a multi-line body is joined with no
                    // separator.
                    stringBuilder.append(line);
                }
                content.close();
            } else {
                Log.d("JSON", "Failed to download file");
            }
        } catch (Exception e) {
            Log.d("readJSONFeed", e.getLocalizedMessage());
            // Text already appended stays in front of the marker, so the exact-match test in
            // onPostExecute only sees the bare marker when the failure happens before any line is
            // read.
            stringBuilder.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, and with it the stream, on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return stringBuilder.toString();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles back, copy, share and speak for both the result text and the input field. Buttons
     * with the _1 suffix act on the input; the others act on the translation.
     */
    public void onClick(View view) {
        // Plays the reveal on every clicked view, the back button included, before the action
        // runs.
        animationView(view);
        String text;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.iv_copy:
                text = tvTranslateMsg.getText().toString().trim();
                // The copy cases check only for empty text after trimming, while the share and
                // speak cases also reject the text null through isNullOrEmpty.
                if (text.equals("")) {
                    Toast.makeText(this.activity, "Nothing to copy", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    copyToClipboard(this.activity, text, true);
                    return;
                }
            case R.id.iv_copy_1:
                text = etDiscription.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(this.activity, "Nothing to copy", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    copyToClipboard(this.activity, text, true);
                    return;
                }
            case R.id.iv_share_result:
                text = tvTranslateMsg.getText().toString().trim();
                if (isNullOrEmpty(text)) {
                    Toast.makeText(this.activity, "Nothing to speak", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Grammar Checker");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    // The chooser lets the user pick the receiving app; any failure to start it is
                    // ignored.
                    startActivity(android.content.Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case R.id.iv_share_result_1:
                text = etDiscription.getText().toString().trim();
                if (isNullOrEmpty(text)) {
                    Toast.makeText(this.activity, "Nothing to speak", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Grammar Checker");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    startActivity(android.content.Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case R.id.iv_voice:
                text = tvTranslateMsg.getText().toString().trim();
                if (NumberWordActiivty.isNullOrEmpty(text)) {
                    Toast.makeText(this.activity, "Nothing to speak", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // QUEUE_FLUSH drops anything still being spoken, so a new tap restarts speech
                    // with this text.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    return;
                }

            case R.id.iv_voice_1:
                text = etDiscription.getText().toString().trim();
                if (NumberWordActiivty.isNullOrEmpty(text)) {
                    Toast.makeText(this.activity, "Nothing to speak", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    return;
                }
            default:
                return;
        }
    }
    @Override
    @SuppressLint({"ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_number_to_word_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        iv_delete = findViewById(R.id.iv_delete);
        // Clearing the field also fires the text watcher with length 0, which empties words.
        iv_delete.setOnClickListener(view -> {
            etDiscription.setText("");
            tvTranslateMsg.setText("");
        });
        ad_flag = getIntent().getBooleanExtra("adFlage", false);
        courseDatabaseHelper = new CourseDatabaseHelper(this);

        ImageView iv_history_number = findViewById(R.id.iv_history_number);
        ImageView iv_see_all = findViewById(R.id.iv_see_all);

        iv_history_number.setOnClickListener(view -> {
            animationView(view);
            // The counter starts at 2, so the first click takes the ad path. showAdThenStart
            // resets it to 0 only when an ad is shown and closed; otherwise it stays 2 and the
            // next click tries again.
            if (adCounter == 2) {
                Intent intent = new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key",
                        2);
                showAdThenStart(intent);
            } else {
                adCounter++;
                startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class)
                        .putExtra("key", 2));
            }
        });

        // Opens the same history screen without an ad and leaves the counter untouched.
        iv_see_all.setOnClickListener(view -> {
            animationView(view);
            startActivity(
                    new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 2));
        });
        iv_copy_recent = findViewById(R.id.iv_copy_recent);
        // Restores the last submitted input. Setting the text fires the watcher, which rebuilds
        // words from it.
        iv_copy_recent.setOnClickListener(view -> {

            animationView(view);
            String prefString = PrefsHelper.getString(NumberWordActiivty.this.getApplicationContext(),
                    "number_to_word");
            if (NumberWordActiivty.isNullOrEmpty(prefString)) {
                Toast.makeText(NumberWordActiivty.this.activity, "First of all translate some value..",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            etDiscription.setText(prefString);
        });

        iv_digit_ = findViewById(R.id.iv_digit_);
        tv_time_age = findViewById(R.id.tv_time_age);
        iv_langauge_ = findViewById(R.id.iv_langauge_);
        iv_history_ = findViewById(R.id.iv_history_);


        etDiscription = this.findViewById(R.id.edtNumber);
        tvTranslateMsg = this.findViewById(R.id.tv_text_result);

        this.backButton = this.findViewById(R.id.ivBack);
        this.resultVoiceButton = this.findViewById(R.id.iv_voice);
        this.inputVoiceButton = this.findViewById(R.id.iv_voice_1);
        this.resultCopyButton = this.findViewById(R.id.iv_copy);
        this.inputCopyButton = this.findViewById(R.id.iv_copy_1);
        this.resultShareButton = this.findViewById(R.id.iv_share_result);
        this.inputShareButton = this.findViewById(R.id.iv_share_result_1);
        llTranslate = this.findViewById(R.id.ll_translate);

        // Lets a long translation scroll inside its TextView.
        tvTranslateMsg.setMovementMethod(new ScrollingMovementMethod());
        this.backButton.setOnClickListener(this);
        this.resultVoiceButton.setOnClickListener(this);
        this.resultCopyButton.setOnClickListener(this);
        this.resultShareButton.setOnClickListener(this);
        this.inputCopyButton.setOnClickListener(this);
        this.inputShareButton.setOnClickListener(this);
        this.inputVoiceButton.setOnClickListener(this);

        llTranslate.setOnClickListener(this);


        sp_spiner = findViewById(R.id.sp_spiner);
        final ArrayList<String> languages = new ArrayList<>();
        Collections.addAll(languages, LanguageHelper.getLanguageNames());
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, languages);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_spiner.setAdapter(arrayAdapter);
        // Preselects index 14; the listener below then records the matching language once the
        // selection is reported.
        sp_spiner.setSelection(14);
        sp_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // getChildAt(0) is the view showing the current choice. Tinting it throws if that
                // child is missing or is not a TextView, and the catches absorb that.
                NumberWordActiivty.this.targetLanguage = LanguageHelper.getSelectedLanguage(NumberWordActiivty.this.sp_spiner.getSelectedItemPosition());
                try {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(NumberWordActiivty.this.getResources().getColor(R.color.colorPrimary));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

        // Both branches require non-empty words, then hide the keyboard, show a non-cancelable
        // progress dialog, save the input and start TranslateTask. In the ad branch, all of that
        // may be deferred to TranslateAdListener.
        llTranslate.setOnClickListener(view -> {
            if(ad_flag){
                if (NumberWordActiivty.isNullOrEmpty(words)) {
                    Toast.makeText(NumberWordActiivty.this.activity, "Please enter value..", Toast.LENGTH_SHORT).show();
                    return;
                }
                InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
                // With no ad ready, a new one is requested and the translation runs at once.
                // ad_flag stays true, so the next click checks for an ad again.
                if (interstitialAd == null || !interstitialAd.isLoaded()) {
                    AdHelper.loadInterstitialAd(this);
                    hideKeyboard(this);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Translating");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        PrefsHelper.putString(getApplicationContext(), "number_to_word", etDiscription.getText().toString().trim());
                        // The base URL can be overridden by the translate.url system property. tl
                        // comes from the spinner position, and q is the URL-encoded words, so "one
                        // hundred" is sent as one+hundred.
                        new TranslateTask().execute(new String[]{System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=" + sourceLanguage + "&tl=" + LanguageHelper.getLanguageCode(NumberWordActiivty.this.sp_spiner.getSelectedItemPosition()) + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + URLEncoder.encode(words, "UTF-8")});
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The translation starts from the listener's onAdClosed, after the ad is
                    // dismissed.
                    interstitialAd.setAdListener(new TranslateAdListener(this));
                    interstitialAd.show();
                }
            }else {
                // Without the ad flag, the translation starts on every click with no ad check.
                if (NumberWordActiivty.isNullOrEmpty(words)) {
                    Toast.makeText(NumberWordActiivty.this.activity, "Please enter value..", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideKeyboard(NumberWordActiivty.this);
                progressDialog = new ProgressDialog(NumberWordActiivty.this);
                progressDialog.setMessage("Translating");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();
                try {
                    PrefsHelper.putString(getApplicationContext(), "number_to_word", etDiscription.getText().toString().trim());
                    new TranslateTask().execute(new String[]{System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=" + sourceLanguage + "&tl=" + LanguageHelper.getLanguageCode(NumberWordActiivty.this.sp_spiner.getSelectedItemPosition()) + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + URLEncoder.encode(words, "UTF-8")});
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });


        LinearLayout ll_native = findViewById(R.id.ll_native);
        AdHelper.loadNativeAd(this, ll_native, false);

        // Sets UK English as the speech language unless initialization reports ERROR.
        tts = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.UK);
            }
        });

        etDiscription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s==null)
                    return;
                if(s.length()==0){
                    tvTranslateMsg.setText("");
                    words="";
                }
                else if (s.length() < 19) {
                    // Stores the NumberToWords.convert result for the parsed value as the text the
                    // translate button sends.
                    words = NumberToWords.convert(Long.parseLong(s.toString()));
                } else {
                    Toast.makeText(activity, "Maximum 19 character enter", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupExtras();


    }


    private void setupExtras() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech and releases the engine bound in onCreate.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String number_to_word = PrefsHelper.getString(getApplicationContext(), "number_to_word");
        String number_to_word_translate = PrefsHelper.getString(getApplicationContext(), "number_to_word_translate");
        String langauge_ = PrefsHelper.getString(getApplicationContext(), "langauge_");
        String timeago = PrefsHelper.getString(getApplicationContext(), "AgoTime");
        // The relative-time label is set only once a timestamp has been saved. parseDate reads
        // back the text written from PrefsHelper.getCurrentDate().toString().
        if(!timeago.equals("")) {
            Date sDate = PrefsHelper.parseDate(timeago);
            tv_time_age.setText(PrefsHelper.getTimeAgo(sDate));
        }
        iv_digit_.setText(number_to_word);
        iv_history_.setText(number_to_word_translate);
        iv_langauge_.setText(langauge_);

    }
}
