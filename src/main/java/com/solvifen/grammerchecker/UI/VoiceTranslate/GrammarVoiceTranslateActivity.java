/*
 * Runs a two-way spoken translation chat: each of two mic buttons records speech in one spinner's
 * language, sends the first recognized phrase to a web translation endpoint and appends the result
 * to a message list. A click sets direction (0 for the source mic, 1 for the target mic) and
 * starts a SpeechRecognizer. Its onResults passes the text to translateSourceText or
 * translateTargetText, which store the raw text, show a blocking progress dialog and launch
 * TranslateTask. The task's background step calls fetchTranslation. Its onPostExecute parses the
 * JSON, builds a TranslateMessage according to direction and adds it to messages, the list handed
 * to MessageListAdapter. Language names and codes both come from LanguageHelper by spinner
 * position.
 */
package com.solvifen.grammerchecker.UI.VoiceTranslate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.VoiceTranslate.Adapter.MessageListAdapter;
import com.solvifen.grammerchecker.UI.VoiceTranslate.Model.TranslateMessage;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.DeleteDialogFragment;
import com.solvifen.grammerchecker.Utility.LanguageHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class GrammarVoiceTranslateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Renders messages; onPostExecute notifies it with the index of each newly appended entry.
     */
    MessageListAdapter messageAdapter;

    /**
     * Replaced by a fresh TranslateMessage in onPostExecute before any use, so the initial
     * instance is never added to the list.
     */
    TranslateMessage currentMessage = new TranslateMessage();
    /**
     * Created anew by each translate call and shown until TranslateTask's onPostExecute dismisses
     * it.
     */
    public ProgressDialog progressDialog;
    TextView emptyText;
    ImageView backButton;
    /**
     * 0 means the last recording came from the source mic, 1 from the target mic. onClick sets it
     * before recognition starts, and onPostExecute reads it when the translation returns. Any
     * other value adds no message.
     */
    int direction;
    Spinner sourceSpinner;
    Spinner targetSpinner;
    /**
     * Raw list of language names filled in onCreate; it backs the single adapter that both
     * spinners share, so their positions index the same names.
     */
    ArrayList languages;
    ImageView speakButton;
    ImageView speakButton2;
    ImageView deleteAllButton;


    RecyclerView messageList;
    /**
     * Reused for every listening dialog; each onReadyForSpeech swaps in a newly inflated view
     * before create.
     */
    AlertDialog.Builder dialogBuilder;
    LayoutInflater inflater;
    /**
     * Holds the latest listening dialog so onResults and onError can dismiss it; it stays null
     * until the first onReadyForSpeech.
     */
    AlertDialog speakDialog;
    /**
     * At most one recognizer is kept: each start destroys the previous one, and onDestroy releases
     * the last.
     */
    SpeechRecognizer speechRecognizer;
    /**
     * Passed to MessageListAdapter in onCreate; onPostExecute appends here and then notifies the
     * adapter with the new position.
     */
    List<TranslateMessage> messages;

    /**
     * Unencoded text of the last source-mic utterance, placed in the message when its translation
     * arrives.
     */
    String sourceText;
    /**
     * Unencoded text of the last target-mic utterance, read by the direction 1 branch.
     */
    String targetText;

    /**
     * Fetches one translation URL off the UI thread and turns the response body into a chat
     * message on the UI thread.
     */
    private class TranslateTask extends AsyncTask<String, Void, String> {
        private TranslateTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Only the first argument is used; the translate methods always pass exactly one URL.
         */
        public String doInBackground(String... uri) {
            return GrammarVoiceTranslateActivity.this.fetchTranslation(uri[0]);
        }

        /**
         * The progress dialog is dismissed first, so it closes on the error and parse-failure
         * paths too.
         */
        public void onPostExecute(String result) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // fetchTranslation appends this marker when the request or the read throws. The empty
            // body of a non-200 reply does not match it and fails in the parsing below instead.
            if (result.equals("[\"ERROR\"]")) {
                Toast.makeText(GrammarVoiceTranslateActivity.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The first element holds the translated segments; join their texts
                JSONArray translateArray = new JSONArray(result);
                String translation = "";
                // The response's element 0 is an array of segments, each holding its translated
                // text at index 0. The segments are joined as they are. For example, segments
                // ["Hello. ", …] and ["How are you?", …] give "Hello. How are you?". A body of any
                // other shape throws and is reported below. That includes the empty string
                // returned on a non-200 status.
                for (int i = 0; i < translateArray.getJSONArray(0).length(); i++) {
                    translation = translation + translateArray.getJSONArray(0).getJSONArray(i).getString(0);
                }

                // A new object per result keeps earlier list entries from being overwritten by
                // later translations.
                currentMessage = new TranslateMessage();
                // Source-mic case: the spoken text is the original and the translation goes to the
                // sender text, with role "receiver".
                if (direction == 0) {
                    currentMessage.setOriginalText(sourceText);
                    currentMessage.setSenderText(translation);
                    currentMessage.setRole("receiver");
                    currentMessage.setSenderName(sourceSpinner.getSelectedItem().toString());
                    currentMessage.setReceiverName(targetSpinner.getSelectedItem().toString());

                    messages.add(currentMessage);
                    // Position of the entry just appended; with two earlier messages this is 2.
                    messageAdapter.notifyMessageAdded(messages.size() - 1);
                    // An entry was just added, so this takes the else branch and shows the list in
                    // place of the empty text.
                    if (messages.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        messageList.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        messageList.setVisibility(View.VISIBLE);
                    }

                } else if (direction == 1) {
                    // Target-mic case: the spoken text is stored as translated text and the
                    // translation goes to the receiver text, with role "sender".
                    currentMessage.setTranslatedText(targetText);
                    currentMessage.setReceiverText(translation);
                    currentMessage.setRole("sender");
                    messages.add(currentMessage);
                    // The names are set after add, but the list holds this same object, so they
                    // are in place before the adapter is notified below.
                    currentMessage.setSenderName(sourceSpinner.getSelectedItem().toString());
                    currentMessage.setReceiverName(targetSpinner.getSelectedItem().toString());
                    messageAdapter.notifyMessageAdded(messages.size() - 1);

                    if (messages.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        messageList.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        messageList.setVisibility(View.VISIBLE);
                    }
                }
                try {
                    // The isShowing guard makes this a no-op once the dismissal at the top has
                    // run.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } catch (Exception e5) {
                // Any JSON or UI failure while building the message ends here; nothing is added
                // and a toast is shown.
                Log.d("JSONFeedTask", e5.getLocalizedMessage());
                Toast.makeText(GrammarVoiceTranslateActivity.this, "Sorry Something went Wrong", Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * Records one utterance in the source spinner's language, with its alternate code as an extra
     * language, and asks for up to five candidates. The listener shows a listening dialog, then
     * hands the first candidate to translateSourceText.
     */
    private void startSpeechFromSource() {
        // Both mic buttons share one recognizer; the previous one is released first.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The spinner position maps straight to a code, relying on LanguageHelper's code and name
        // arrays sharing one order.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageHelper.getLanguageCode(this.sourceSpinner.getSelectedItemPosition()));
        speechIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{LanguageHelper.getAlternateLanguageCode(this.sourceSpinner.getSelectedItemPosition())});
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        speechIntent.putExtra("calling_package", getPackageName());
        speechRecognizer.startListening(speechIntent);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            public void onBeginningOfSpeech() {
            }

            public void onBufferReceived(byte[] bArr) {
            }

            public void onEndOfSpeech() {
            }

            public void onEvent(int i, Bundle bundle) {
            }

            public void onPartialResults(Bundle bundle) {
            }

            // A fresh dialog is built each time from the shared builder with a newly inflated
            // view, so the label set below belongs to this dialog only.
            public void onReadyForSpeech(Bundle bundle) {
                try {
                    dialogBuilder.setView(inflater.inflate(R.layout.igrammar_speak_dialog_layout, null));
                    speakDialog = dialogBuilder.create();
                    speakDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Shown before the dlang lookup, because the dialog's content views are only
                    // in place after show.
                    speakDialog.show();
                    ((TextView) speakDialog.findViewById(R.id.dlang)).setText(LanguageHelper.getLanguageNames()[sourceSpinner.getSelectedItemPosition()]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Only the first of the up to five candidates is used, trimmed of surrounding spaces.
            public void onResults(Bundle bundle) {

                ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Dismissed before translating so the progress dialog opened by
                // translateSourceText replaces it.
                speakDialog.dismiss();

                Log.e("===", "onResults: " + matches.get(0).trim());
                translateSourceText(matches.get(0).trim());
            }

            public void onRmsChanged(float f) {
            }

            // Maps the listed error codes to messages; any other code keeps the default text set
            // on the first line.
            public void onError(int error) {
                String errorMessage = "Didn't understand, please try again.";
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK:
                        errorMessage = "Network Error, Please Check Your Internet";
                        break;
                    case SpeechRecognizer.ERROR_AUDIO:
                        errorMessage = "Audio Error, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        errorMessage = "I Can not Connect To Server";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        errorMessage = "I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        errorMessage = " I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        errorMessage = "I Don't Understand, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        errorMessage = "Recognizer Busy, Please Try Later";
                        break;

                }
                Toast.makeText(GrammarVoiceTranslateActivity.this.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                // speakDialog is only assigned in onReadyForSpeech, so an error before the first
                // listening dialog finds it null.
                if (speakDialog != null) {
                    speakDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as startSpeechFromSource but in the target spinner's language, built on the
     * application context, and its results go to translateTargetText.
     */
    private void startSpeechFromTarget() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LanguageHelper.getLanguageCode(this.targetSpinner.getSelectedItemPosition()));
        speechIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{LanguageHelper.getAlternateLanguageCode(this.targetSpinner.getSelectedItemPosition())});
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        speechIntent.putExtra("calling_package", getPackageName());
        speechRecognizer.startListening(speechIntent);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            public void onBeginningOfSpeech() {
            }

            public void onBufferReceived(byte[] bArr) {
            }

            public void onEndOfSpeech() {
            }

            public void onEvent(int i, Bundle bundle) {
            }

            public void onPartialResults(Bundle bundle) {
            }

            public void onReadyForSpeech(Bundle bundle) {
                dialogBuilder.setView(inflater.inflate(R.layout.igrammar_speak_dialog_layout, null));
                speakDialog = dialogBuilder.create();
                speakDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                speakDialog.show();
                ((TextView) speakDialog.findViewById(R.id.dlang)).setText(LanguageHelper.getLanguageNames()[targetSpinner.getSelectedItemPosition()]);

            }

            public void onResults(Bundle bundle) {

                ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                speakDialog.dismiss();
                Log.e("===", "onResults: " + matches.get(0).trim());

                // Routes the first trimmed candidate into the reverse translation, target to
                // source.
                translateTargetText(matches.get(0).trim());
            }

            public void onRmsChanged(float f) {
            }

            public void onError(int error) {
                String errorMessage = "Didn't understand, please try again.";
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK:
                        errorMessage = "Network Error, Please Check Your Internet";
                        break;
                    case SpeechRecognizer.ERROR_AUDIO:
                        errorMessage = "Audio Error, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        errorMessage = "I Can not Connect To Server";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        errorMessage = "I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        errorMessage = " I Can't Hear You, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        errorMessage = "I Don't Understand, Please Try Again";
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        errorMessage = "Recognizer Busy, Please Try Later";
                        break;

                }
                Toast.makeText(GrammarVoiceTranslateActivity.this.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                if (speakDialog != null) {
                    speakDialog.dismiss();
                }
            }
        });
    }

    /**
     * Blocking HTTP GET that must run off the UI thread; TranslateTask calls it from
     * doInBackground. It returns the body lines joined together, an empty string for a non-200
     * status, or the error marker when execute or the read throws.
     */
    public String fetchTranslation(String uri) {
        StringBuilder builder = new StringBuilder();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(new HttpGet(uri));
            // Any status other than 200 leaves the builder empty and only logs.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without separators; JSON strings cannot hold raw line
                    // breaks, so dropping them leaves the parse result unchanged.
                    builder.append(line);
                }
                content.close();
            } else {
                Log.d("JSON", "Failed to download file");
            }
        } catch (Exception e) {
            Log.d("readJSONFeed", e.getLocalizedMessage());
            // The marker is appended to whatever was read before the exception.
            builder.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, and with it the stream, on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return builder.toString();
    }

    /**
     * Shows a non-cancelable progress dialog and starts a translation from the source language to
     * the target language. onPostExecute later closes the dialog and adds the message.
     */
    public void translateSourceText(String sourceText) {
        Log.e("===", "Translate: ");
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Translating");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before encoding, so the chat shows the words as spoken, not their URL form.
        this.sourceText = sourceText;
        try {
            // The parameter is reused for the encoded form; for example "how are you" becomes
            // "how+are+you".
            sourceText = URLEncoder.encode(sourceText, "UTF-8");
            // The base URL comes from the translate.url system property when set, else the
            // built-in endpoint. sl and tl take the codes at the source and target positions, and
            // the encoded text is the last parameter, q. With codes en and fr the query holds
            // sl=en&tl=fr.
            new TranslateTask().execute(new String[]{System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=" + LanguageHelper.getLanguageCode(this.sourceSpinner.getSelectedItemPosition()) + "&tl=" + LanguageHelper.getLanguageCode(this.targetSpinner.getSelectedItemPosition()) + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + sourceText});

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }


    }

    /**
     * Mirror of translateSourceText for the target mic: the same progress dialog and task, with
     * the language pair reversed.
     */
    public void translateTargetText(String targetText) {
        Log.e("===", "Translate: ");
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Translating");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameter is text spoken in the target spinner's language. It is
        // kept in targetText, which the direction 1 branch reads.
        this.targetText = targetText;
        try {
            targetText = URLEncoder.encode(targetText, "UTF-8");
            // sl comes from the target spinner and tl from the source spinner, so the text is
            // translated back toward the source language.
            new TranslateTask().execute(new String[]{System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=" + LanguageHelper.getLanguageCode(this.targetSpinner.getSelectedItemPosition()) + "&tl=" + LanguageHelper.getLanguageCode(this.sourceSpinner.getSelectedItemPosition()) + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + targetText});

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wires up the full-screen layout, ad slot, buttons, both language spinners, the swap control
     * and the message list, and shows the empty-state text since the list starts empty.
     */
    @SuppressLint({"ResourceType"})
    public void onCreate(
            Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is full screen from its first
        // layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_voice_tranlate_layout);
        emptyText = findViewById(R.id.text_empty);

        backButton = (ImageView) findViewById(R.id.back2);
        backButton.setOnClickListener(v -> onBackPressed());


        RelativeLayout nativeAdView = findViewById(R.id.google_native_lv);
        // Fills the fra_layout container with a native ad through AdHelper.
        AdHelper.loadNativeAd(this, (LinearLayout) findViewById(R.id.fra_layout), true);

        messageList = (RecyclerView) findViewById(R.id.reyclerview_message_list);
        deleteAllButton = findViewById(R.id.delete_all);
        deleteAllButton.setOnClickListener(this);

        speakButton = findViewById(R.id.speak);
        speakButton.setOnClickListener(this);

        speakButton2 = findViewById(R.id.speak2);
        speakButton2.setOnClickListener(this);

        sourceSpinner = (Spinner) findViewById(R.id.fspinner);
        targetSpinner = (Spinner) findViewById(R.id.fspinner2);

        languages = new ArrayList();
        Collections.addAll(languages, LanguageHelper.getLanguageNames());
        Log.e("====", "onCreate: " + LanguageHelper.getLanguageNames().length);

        ArrayAdapter<String> langAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, languages);
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sourceSpinner.setAdapter(langAdapter);
        // Starting positions index LanguageHelper's name list; each must be below its length,
        // since both names and codes are looked up by position.
        sourceSpinner.setSelection(14);
        targetSpinner.setAdapter(langAdapter);
        targetSpinner.setSelection(23);
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Recolors the closed spinner's visible selection, which is child 0 of the
                // spinner; any failure such as that child not being present yet is only logged.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_color));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        LinearLayout swap = (LinearLayout) findViewById(R.id.imageView2);

        // Exchanges the two selections; the old source position is held in a local because the
        // first setSelection overwrites it.
        swap.setOnClickListener(view -> {

            int sourcePosition = sourceSpinner.getSelectedItemPosition();
            sourceSpinner.setSelection(targetSpinner.getSelectedItemPosition());
            targetSpinner.setSelection(sourcePosition);
        });
        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_color));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Kept in fields for the listening dialogs built later in onReadyForSpeech.
        dialogBuilder = new AlertDialog.Builder(this);
        inflater = getLayoutInflater();


        messages = new ArrayList<>();
        messages.clear();


        // Messages are stacked top to bottom in arrival order.
        messageList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        messageList.setItemAnimator(new DefaultItemAnimator());

        messageAdapter = new MessageListAdapter(this, messages);
        messageList.setAdapter(messageAdapter);
        // The list is empty here, so the empty text shows and the list stays hidden until the
        // first translation arrives.
        if (messages.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_all:
                // Clearing only happens after the user confirms in DeleteDialogFragment; "No" just
                // closes the dialog.
                final DeleteDialogFragment dialog = new DeleteDialogFragment(new DeleteDialogFragment.DeleteDialogListener() {
                    @Override
                    public void onYesClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        // The branch below depends on whether messages is empty after the
                        // adapter's clearMessages; when empty, the empty state returns and a toast
                        // confirms it.
                        messageAdapter.clearMessages();
                        if (messages.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            messageList.setVisibility(View.GONE);
                            Toast.makeText(GrammarVoiceTranslateActivity.this, "Empty chat", Toast.LENGTH_SHORT).show();
                        } else {
                            emptyText.setVisibility(View.GONE);
                            messageList.setVisibility(View.GONE);
                            messages.clear();
                        }
                    }

                    @Override
                    public void onNoClick(View view, Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.speak:
                // Set before recognition starts so the translation result, arriving later, is
                // filed under the source-mic branch.
                direction = 0;
                startSpeechFromSource();
                break;
            case R.id.speak2:
                // Selects the target-mic branch in onPostExecute, which stores the spoken text as
                // translated text and the result as receiver text.
                direction = 1;
                startSpeechFromTarget();
                break;

        }
    }
}
