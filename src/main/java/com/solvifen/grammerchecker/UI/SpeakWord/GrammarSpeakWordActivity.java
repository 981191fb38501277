/*
 * Turns speech into text and can read text aloud. A microphone tap starts a fresh
 * SpeechRecognizer, and a progress dialog shows while it listens. On a result the first match
 * fills the input and history views and is saved to preferences with a timestamp. onResume then
 * reloads both values to show the last text and how long ago it was spoken. Copying goes through
 * copyToClipboard, which may show an interstitial first, depending on the adFlag passed in by the
 * launching intent. onCreate must run before any recognizer callback, because those callbacks use
 * the dialog builder, the inflater and the views it assigns.
 */
package com.solvifen.grammerchecker.UI.SpeakWord;

import android.animation.Animator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberWordActiivty;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

public class GrammarSpeakWordActivity extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy. Its language is set to UK English only after
     * the engine reports a status other than ERROR.
     */
    public TextToSpeech textToSpeech;
    /**
     * The builder and inflater are kept so that each onReadyForSpeech call can build a new dialog.
     * dialog always points to the most recent one, so only that dialog is dismissed on a result or
     * an error.
     */
    AlertDialog.Builder dialogBuilder;
    LayoutInflater layoutInflater;
    AlertDialog dialog;
    TextView inputText, historyText, timeAgoText;
    /**
     * Passed as the recognition language tag. Text-to-speech does not use it and always speaks
     * with Locale.UK.
     */
    String language = "en-IN";
    boolean adFlag;
    ImageView copyRecentButton;
    /**
     * Replaced on each recognition start and destroyed in onDestroy. It stays null until the
     * microphone is first tapped.
     */
    SpeechRecognizer speechRecognizer;

    /**
     * Copies text and optionally shows a toast. When adFlag is set and an ad is available, the
     * copy happens only inside the ad callback onAdClosed.
     */
    private void copyToClipboard(Context context, String text, boolean showToast) {
        try {
            // All three branches below repeat the same copy steps and differ only in when they
            // run.
            ClipboardManager clipboard;

            // adFlag is cleared only in onAdClosed. If no ad is shown, it stays true and the next copy
            // tries again.
            if (adFlag) {
                InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
                // With no ad instance, or when isLoaded() is false, copy at once and request a new ad
                // load.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Only onAdClosed does any work. Every other callback is empty, so a failed or
                    // cancelled show does not copy anything.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClosed() {
                            ClipboardManager clipboard;
                            // Once an ad has been closed, every later copy in this activity
                            // instance takes the direct branch without an ad.
                            adFlag = false;

                            // Starts loading the next ad so it is ready if adFlag is set again.
                            AdHelper.loadInterstitialAd(GrammarSpeakWordActivity.this);

                            // Picks the clipboard API by SDK level: plain setText below Honeycomb,
                            // a ClipData with an empty label from Honeycomb on.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                                clipboard = (android.content.ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(text);
                            } else {
                                clipboard = (android.content.ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                android.content.ClipData clip = android.content.ClipData
                                        .newPlainText("", text);
                                clipboard.setPrimaryClip(clip);
                            }
                            if (showToast) {
                                Toast.makeText(context, getString(R.string.copy_suc), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }
                    });
                    // From here the copy depends on onAdClosed being invoked. If it never runs, nothing is
                    // copied and no toast appears.
                    interstitialAd.show();
                } else {
                    // Requests a load now so an ad may be ready for the next copy while adFlag is
                    // still true.
                    AdHelper.loadInterstitialAd(this);
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        clipboard = (android.content.ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(text);
                    } else {
                        clipboard = (android.content.ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData
                                .newPlainText("", text);
                        clipboard.setPrimaryClip(clip);
                    }
                    if (showToast) {
                        Toast.makeText(context, getString(R.string.copy_suc), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            } else {

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(text);
                } else {
                    clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText("", text);
                    clipboard.setPrimaryClip(clip);
                }
                if (showToast) {
                    Toast.makeText(context, getString(R.string.copy_suc), Toast.LENGTH_SHORT)
                            .show();
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing clipboard service, is only printed. The copy is
            // skipped and no toast is shown.
            e.printStackTrace();
        }

    }

    /**
     * Circular reveal from the view's centre, used as tap feedback on every button. For a 120×80
     * view, cx = 60, cy = 40 and finalRadius = max(120, 80) / 2 = 60. Below Lollipop nothing runs,
     * and visibility is not touched.
     */
    public void animationView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

// get the center for the clipping circle
            int cx = view.getMeasuredWidth() / 2;
            int cy = view.getMeasuredHeight() / 2;

// get the final radius for the clipping circle
            int finalRadius = Math.max(view.getWidth(), view.getHeight()) / 2;

// create the animator for this view (the start radius is zero)
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);

// make the view visible and start the animation
            view.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    public void startVoiceRecognition() {
        try {
            // A new recognizer is created on every tap, after the previous one is released. The
            // dialog appears when it is ready and closes on a result or an error.
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            // Bound to this activity, so it must be destroyed before the activity goes away, as
            // onDestroy does.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The same tag is sent both as the main language and as the only additional language.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", language);
            // Up to five candidates are requested, but onResults only uses the first.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            intent.putExtra("calling_package", getPackageName());
            speechRecognizer.startListening(intent);
            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    try {
                        // A new layout is inflated for every dialog, with no parent, so no view is
                        // shared between dialogs.
                        dialogBuilder.setView(layoutInflater
                                .inflate(R.layout.igrammar_speak_dialog_layout, null));
                        dialog = dialogBuilder.create();
                        // Clearing the window background leaves only the inflated layout visible.
                        // A null window throws here, the catch swallows it and no dialog is shown.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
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
                    // Logs the raw error code before it is mapped to a user message.
                    Log.e("====", "onError: " + error);
                    String errorMessage;

                    // Maps recognizer error codes to toast text. ERROR_CLIENT and
                    // ERROR_SPEECH_TIMEOUT give the same wording, the timeout text having a
                    // leading space. Every unlisted code, such as a permission error, falls to the
                    // default message.
                    switch (error) {
                        case SpeechRecognizer.ERROR_AUDIO:
                            errorMessage = "Audio Error, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_NETWORK:
                            errorMessage = "Network Error, Please Check Your Internet";
                            break;
                        case SpeechRecognizer.ERROR_CLIENT:
                            errorMessage = "I Can't Hear You, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                            errorMessage = "Recognizer Busy, Please Try Later";
                            break;
                        case SpeechRecognizer.ERROR_SERVER:
                            errorMessage = "I Can not Connect To Server";
                            break;
                        case SpeechRecognizer.ERROR_NO_MATCH:
                            errorMessage = "I Don't Understand, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                            errorMessage = " I Can't Hear You, Please Try Again";
                            break;
                        default:
                            errorMessage = "Didn't understand, please try again.";
                            break;
                    }
                    Toast.makeText(GrammarSpeakWordActivity.this, errorMessage, Toast.LENGTH_LONG)
                            .show();

                    // The null check matters on the first run, when an error can arrive before
                    // onReadyForSpeech has created any dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onResults(Bundle bundle) {
                    try {
                        ArrayList<String> results = bundle
                                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        // The dismiss runs first, so a null dialog, or a missing or empty results
                        // list, throws. The catch then leaves the views and preferences unchanged.
                        dialog.dismiss();

                        // The input and history views both get the trimmed first candidate. For
                        // example, " hello world " becomes "hello world".
                        inputText.setText(results.get(0).trim());
                        historyText.setText(results.get(0).trim());
                        // onResume parses this value back with PrefsHelper.parseDate, so the stored
                        // form must stay parseable by it.
                        PrefsHelper.putString(getApplicationContext(), "AgoTime_Speak",
                                PrefsHelper.getCurrentDate().toString());
                        // Saves the text just placed in the input view, so the stored value is the
                        // trimmed result.
                        PrefsHelper.putString(getApplicationContext(), "speak_to_word",
                                inputText.getText().toString());
                        // Called directly to refresh the history and time-ago labels from the
                        // values just saved.
                        onResume();
                        Log.e("===", "onResults: " + results.get(0).trim());
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPartialResults(Bundle partialResults) {

                }

                @Override
                public void onEvent(int eventType, Bundle params) {

                }
            });
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.grammar_speak_to_word_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad gating for copy comes from the launching intent's "adFlage" extra and defaults to
        // false, meaning no ad.
        adFlag = getIntent().getBooleanExtra("adFlage", false);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputText = findViewById(R.id.edtNumber);

        LinearLayout mainBannerAd = findViewById(R.id.ll_native);
        AdHelper.loadMediumBanner(this, mainBannerAd);

        (findViewById(R.id.iv_voice)).setOnClickListener(view -> {
            animationView(view);
            startVoiceRecognition();
        });
        (findViewById(R.id.iv_delete)).setOnClickListener(view -> {
            animationView(view);
            inputText.setText("");

        });

        (findViewById(R.id.iv_voice_1)).setOnClickListener(view -> {
            animationView(view);
            String inputString = inputText.getText().toString().trim();
            if (NumberWordActiivty.isNullOrEmpty(inputString)) {
                Toast.makeText(getApplicationContext(), "Nothing to speak", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // QUEUE_FLUSH drops anything still being spoken and starts the new text at once.
                textToSpeech.speak(inputString, TextToSpeech.QUEUE_FLUSH, null);
            }

        });

        (findViewById(R.id.iv_copy_1)).setOnClickListener(view -> {
            animationView(view);
            String inputString = inputText.getText().toString().trim();
            // The text is already trimmed, so input made only of whitespace also counts as nothing
            // to copy.
            if (inputString.equals("")) {
                Toast.makeText(getApplicationContext(), "Nothing to copy", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Copies the trimmed text, which may first show an interstitial when adFlag is
                // set.
                copyToClipboard(getApplicationContext(), inputString, true);
            }
        });

        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);

            }
        });

        dialogBuilder = new AlertDialog.Builder(this);
        layoutInflater = getLayoutInflater();
        historyText = findViewById(R.id.iv_history_);
        timeAgoText = (TextView) findViewById(R.id.tv_time_age);


        copyRecentButton = (ImageView) findViewById(R.id.iv_copy_recent);
        // Puts the last saved recognition result back into the input view. Nothing is copied to
        // the clipboard here.
        copyRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String savedText = PrefsHelper
                        .getString(getApplicationContext(), "speak_to_word");
                if (NumberWordActiivty.isNullOrEmpty(savedText)) {
                    Toast.makeText(getApplicationContext(), "First of all speak to word..",
                            Toast.LENGTH_SHORT).show();
                } else {
                    inputText.setText(savedText);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String savedText = PrefsHelper.getString(getApplicationContext(), "speak_to_word");
        String ago = PrefsHelper.getString(getApplicationContext(), "AgoTime_Speak");

        if (!ago.equals("")) {
            timeAgoText.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(ago)));
        }

        historyText.setText(savedText);
    }
}
