/*
 * Lets the user type text, hear it spoken with text-to-speech, share it, copy it or clear it.
 * Every non-empty edit is saved to preferences together with a timestamp. onResume reloads that
 * saved text and shows how long ago it was written. The restore button writes the saved text back
 * into the field.
 */
package com.solvifen.grammerchecker.UI.SpeakWord;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberWordActiivty;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.Locale;

public class GrammarWordSpeakActivity extends AppCompatActivity {

    public TextToSpeech textToSpeech;
    EditText inputEditText;
    TextView historyText, timeAgoText;
    ImageView copyRecentButton;

    /**
     * Copies right away, with no ad step, and chooses the clipboard API by SDK level. Failures are
     * only printed.
     */
    private void copyToClipboard(Context context, String text, boolean showToast) {
        try {
            android.content.ClipboardManager clipboard;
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same circular reveal as on the speech screen: it expands from the view's centre to half its
     * larger side, and does nothing below Lollipop.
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.grammar_word_to_speak_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> finish());
        inputEditText = findViewById(R.id.edtNumber);

        LinearLayout mainBannerAd = findViewById(R.id.ll_native);
        AdHelper.loadMediumBanner(this, mainBannerAd);

        (findViewById(R.id.iv_share)).setOnClickListener(view -> {
            animationView(view);
            String inputString = inputEditText.getText().toString().trim();
            if (NumberWordActiivty.isNullOrEmpty(inputString)) {
                Toast.makeText(getApplicationContext(), "Nothing to speak", Toast.LENGTH_SHORT)
                        .show();
            } else {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Grammar Checker");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            inputString);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }

        });

        (findViewById(R.id.iv_delete)).setOnClickListener(view -> {
            animationView(view);
            // Clearing fires afterTextChanged with length 0, which does not save, so the stored
            // history stays intact.
            inputEditText.setText("");
        });

        (findViewById(R.id.iv_voice_1)).setOnClickListener(view -> {
            animationView(view);

            String inputString = inputEditText.getText().toString().trim();
            if (NumberWordActiivty.isNullOrEmpty(inputString)) {
                Toast.makeText(getApplicationContext(), "Nothing to speak", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // QUEUE_FLUSH cuts off speech still playing and reads the new text immediately.
                textToSpeech.speak(inputString, TextToSpeech.QUEUE_FLUSH, null);
            }

        });

        (findViewById(R.id.iv_copy_1)).setOnClickListener(view -> {
            animationView(view);
            String inputString = inputEditText.getText().toString().trim();
            // Whitespace-only input is trimmed to "", so it counts as nothing to copy.
            if (inputString.equals("")) {
                Toast.makeText(getApplicationContext(), "Nothing to copy", Toast.LENGTH_SHORT)
                        .show();
            } else {
                copyToClipboard(getApplicationContext(), inputString, true);
            }
        });

        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.UK);

            }
        });

        new AlertDialog.Builder(this);
        getLayoutInflater();
        historyText = findViewById(R.id.iv_history_);
        timeAgoText = (TextView) findViewById(R.id.tv_time_age);


        copyRecentButton = (ImageView) findViewById(R.id.iv_copy_recent);
        // Restores the saved text into the field. setText triggers the watcher, which saves the
        // same text again and resets its timestamp to now.
        copyRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String savedText = PrefsHelper
                        .getString(getApplicationContext(), "word_to_speak");
                if (NumberWordActiivty.isNullOrEmpty(savedText)) {
                    Toast.makeText(getApplicationContext(), "First of all word to speak..",
                            Toast.LENGTH_SHORT).show();
                } else {
                    inputEditText.setText(savedText);
                }

            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is written to preferences when the Editable is null.
                if (s == null) {
                    return;
                }

                // An empty field is not saved, so deleting all the text keeps the previous saved
                // entry.
                if (s.length() == 0) {

                } else {

                    // onResume parses this value with PrefsHelper.parseDate, so the stored form
                    // must stay parseable by it.
                    PrefsHelper.putString(getApplicationContext(), "AgoTime_word",
                            PrefsHelper.getCurrentDate().toString());
                    // Saves the field exactly as typed, without the trimming the buttons apply,
                    // after the timestamp is stored.
                    PrefsHelper.putString(getApplicationContext(), "word_to_speak",
                            inputEditText.getText().toString());

                    // Runs on every non-empty keystroke, so each edit writes preferences and
                    // refreshes the labels.
                    onResume();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech still playing before the engine is released.
        textToSpeech.stop();
        textToSpeech.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String savedText = PrefsHelper.getString(getApplicationContext(), "word_to_speak");
        String ago = PrefsHelper.getString(getApplicationContext(), "AgoTime_word");

        if (!ago.equals("")) {
            timeAgoText.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(ago)));
        }

        historyText.setText(savedText);
    }
}
