/*
 * Home screen where text is typed or dictated and sent for grammar checking, and from which the
 * camera, gallery, translate and history screens open. Input can come from the keyboard, from
 * speech through startVoiceInput, or from the saved "History" string through the copy icon. The
 * check button forwards non-empty text as the "key" extra to IGrammarCheckerActivity. onResume
 * reloads the recent-history views from PrefsHelper each time the screen comes back, so values
 * saved while it was hidden appear on return. A navigation drawer holds home, translate, history,
 * rate and privacy entries, and the history icon can show an interstitial ad first.
 */
package com.solvifen.grammerchecker.UI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.ArrayList;

public class IGrammerMainActivityDuplicate extends androidx.appcompat.app.AppCompatActivity {
    EditText inputText;
    TextView checkGrammarButton;
    LinearLayout recentTranslateLayout, recentGrammarLayout;
    /**
     * Tracks whether the input box is empty. It starts true to match the empty box and is updated
     * only in afterTextChanged.
     */
    boolean inputEmpty = true;
    DrawerLayout drawerLayout;
    LinearLayout mainLayout;
    ImageView menuIcon;
    LayoutInflater inflater;
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    androidx.appcompat.app.AlertDialog speakDialog;
    /**
     * Language tag sent to the recognizer in both the language and the additional-languages
     * extras.
     */
    String speechLanguage= "en-IN";
    /**
     * Recognizer for the current voice session. It is replaced on every voice tap and destroyed in
     * onDestroy.
     */
    SpeechRecognizer speechRecognizer;

    /**
     * Recent-history views, refilled from PrefsHelper in onResume.
     */
    TextView grammarTimeText, historyEngTextView, historyHindiTextView, recentGrammarText, historyHindiLangTextView, historyEngLangTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.igrammer_main_layout_duplicate);
        recentTranslateLayout = findViewById(R.id.ll_recent_translate);
        recentGrammarLayout = findViewById(R.id.ll_recent_grammar);
        ImageView cameraIcon = findViewById(R.id.iv_camera_header);
        inputText = findViewById(R.id.tv_text);
        grammarTimeText = findViewById(R.id.tv_time_age_grammar);
        // The header camera icon opens the translate screen, while the separate iv_camera icon
        // below opens the camera screen.
        cameraIcon.setOnClickListener(v->{
            startActivity(new Intent(getApplicationContext(), IGrammarTranslateActivity.class));
        });
        ImageView camera = findViewById(R.id.iv_camera);
        camera.setOnClickListener(v-> {
            startActivity(new Intent(getApplicationContext(), IGrammerCameraActivity.class));

        });

        ImageView galleryImageView=findViewById(R.id.iv_gallery_igrammer);
        galleryImageView.setOnClickListener(v-> {
            startActivity(new Intent(getApplicationContext(), IGrammerPhotoActivity.class));

        });
        ImageView delete=findViewById(R.id.iv_delete);
        delete.setOnClickListener(v->{
            // Clearing the box triggers afterTextChanged, which sets inputEmpty back to true.
            inputText.setText("");
        });
        ImageView voiceImageView=findViewById(R.id.iv_voice);

        voiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceInput();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any content at all clears inputEmpty, and an empty box sets it true.
                if (s.length() > 0) {
                    if (inputEmpty) {
                        inputEmpty = false;
                    }
                } else {
                    inputEmpty = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 200);

                }
            }
        });

        checkGrammarButton = findViewById(R.id.rl_check_grammer);
        checkGrammarButton.setOnClickListener(v->{
            // The text is sent exactly as typed, without trimming, so a string of only spaces
            // passes the isEmpty check and is forwarded.
            String text = inputText.getText().toString();
            if (!text.isEmpty()) {
                startActivity(new Intent(getApplicationContext(), IGrammarCheckerActivity.class).putExtra("key", text));

            } else {
                Toast.makeText(getApplicationContext(), "Enter word or sentence", Toast.LENGTH_SHORT).show();
            }

        });

        TextView seeAllTextView=findViewById(R.id.iv_see_all);
        TextView seeAllTranslateTextView=findViewById(R.id.iv_see_all_translate);
        recentGrammarText = findViewById(R.id.iv_history_);
        seeAllTextView.setOnClickListener(v->{
            // The history screen receives 0 from this see-all button and 1 from the translate
            // see-all button. The drawer's history entry also passes 0.
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key",0));

        });
        seeAllTranslateTextView.setOnClickListener(v->{
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 1));

        });
        // Loads a native ad into the ll_native container.
        AdHelper.loadNativeAd(this, findViewById(R.id.ll_native), false);

        ImageView history = findViewById(R.id.iv_history);
        history.setOnClickListener(view -> {
             // Unlike the see-all buttons, this path sends no "key" extra and may show an
             // interstitial before opening history.
             openWithInterstitial(IGrammarHistoryActivity.class);

        });
        setupMenuListeners();

        // The builder and inflater are created once and reused by onReadyForSpeech to build a new
        // speaking dialog in every voice session.
        dialogBuilder= new androidx.appcompat.app.AlertDialog.Builder(this);
        inflater = this.getLayoutInflater();
        historyEngLangTextView=findViewById(R.id.iv_history_lang);
        historyHindiLangTextView=findViewById(R.id.iv_history_hindi_lang);
        historyEngTextView = findViewById(R.id.iv_history_eng);
        historyHindiTextView = findViewById(R.id.iv_history_hindi);

    }
    /**
     * Opens clazz, showing the interstitial first when the ad object exists and passes its check.
     * In that case startActivity waits for the listener's onAdClosed callback; otherwise it runs at once.
     * Both paths request a new interstitial before opening the target.
     */
    private void openWithInterstitial(Class clazz) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);

        // isLoaded guards show(). An ad that is still loading or failed to load is skipped, and
        // the target opens at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // for interstitial ad
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }


                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    AdHelper.loadInterstitialAd(IGrammerMainActivityDuplicate.this);
                    startActivity(new Intent(IGrammerMainActivityDuplicate.this, clazz));

                }

                @Override
                public void onAdLeftApplication() {

                }
            });

            // show() does not open the target itself. With a loaded ad, navigation depends on
            // onAdClosed above, and the listener is replaced on each call, so only the latest
            // clazz is used.
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(this);
            startActivity(new Intent(this, clazz));

        }
    }
    private void setupMenuListeners() {
        drawerLayout = findViewById(R.id.baby_art_drawer_layout);
        mainLayout = findViewById(R.id.main);


        menuIcon = findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(v-> {
            // The drawer opens from the start edge, which is the left in left-to-right layouts and
            // the right in right-to-left ones.
            drawerLayout.openDrawer(Gravity.START);
        });
        LinearLayout home=findViewById(R.id.ll_home_menu);
        // Home only closes the drawer, since this screen is already home.
        home.setOnClickListener(v->{
            drawerLayout.closeDrawer(Gravity.START);

        });
        LinearLayout translate=findViewById(R.id.ll_trnalate_menu);
        // The translate menu entry opens the camera screen, not IGrammarTranslateActivity.
        translate.setOnClickListener(v->{
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(getApplicationContext(), IGrammerCameraActivity.class));
        });
        ImageView copy=findViewById(R.id.iv_copy);
        copy.setOnClickListener(v->{
            // An empty saved "History" value shows a toast. Otherwise the saved text replaces
            // whatever is in the input box.
            if (PrefsHelper.getString(getApplicationContext(), "History").equals("")){
                Toast.makeText(this, "No recent found..", Toast.LENGTH_SHORT).show();
            }else {
                inputText.setText(PrefsHelper.getString(getApplicationContext(), "History"));

            }
        });

        LinearLayout history=findViewById(R.id.ll_history_menu);
        history.setOnClickListener(v->{
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key",0));
        });

        LinearLayout rate=findViewById(R.id.ll_rate_menu);
        rate.setOnClickListener(v->{
            drawerLayout.closeDrawer(Gravity.START);
            try {
                // Builds the store listing URL from the runtime package name. If no app can handle
                // ACTION_VIEW, the ActivityNotFoundException is caught and a toast is shown
                // instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout privacyPolicy=findViewById(R.id.ll_privacy_policy_menu);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawerLayout.closeDrawer(Gravity.START);
                // Uses the same catch as the rate entry, so a missing browser gives a toast
                // instead of a crash.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy.html")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(IGrammerMainActivityDuplicate.this, "No app found to open the link", Toast.LENGTH_SHORT).show();
                }

            }
        });
        setupDrawerToggle();
    }
    void setupDrawerToggle(){
        // Both overridden drawer callbacks call invalidateOptionsMenu. The slide callback keeps the
        // base behaviour through super.
        androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            public void onDrawerOpened(View drawerView) {
                IGrammerMainActivityDuplicate.this.invalidateOptionsMenu();
            }
            public void onDrawerClosed(View drawerView) {
                IGrammerMainActivityDuplicate.this.invalidateOptionsMenu();
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

            }
        };
        // Registering the toggle as the drawer listener is what makes the callbacks above run.
        // syncState then matches the indicator to the drawer's current open or closed state.
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    public void startVoiceInput() {

        try {
            // The previous recognizer is released before each new one.
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }
            // The platform requires createSpeechRecognizer to be called on the main thread. That
            // holds here because startVoiceInput is reached from a click listener.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            Intent recognizerIntent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage );

            // The additional-languages extra is set through its raw string key, using the same
            // language tag.
            recognizerIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES",speechLanguage );



            // Asks for up to five hypotheses, but onResults uses only the first.
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,5);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,getPackageName());

            // The recognizer delivers its callbacks on the main thread, so onReadyForSpeech can
            // build and show a dialog directly.
            speechRecognizer.startListening(recognizerIntent);
            speechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    try {
                        // A fresh layout is inflated for each session. The new dialog is kept in
                        // speakDialog so onError and onResults can dismiss it.
                        dialogBuilder.setView(inflater.inflate(R.layout.igrammar_speak_dialog_layout, null));
                        speakDialog = dialogBuilder.create();
                        speakDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        speakDialog.show();
                    } catch (Exception e) {
                        // An exception while showing the dialog is swallowed, and recognition goes
                        // on without the dialog.
                        return;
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
                    Log.e("====","onError: "+error);
                    String errorMessage;
                    // Maps recognizer error codes to user messages. Codes without a case, such as
                    // ERROR_INSUFFICIENT_PERMISSIONS, get the default text.
                    switch (error){
                        case SpeechRecognizer.ERROR_NETWORK:
                            errorMessage="Network Error, Please Check Your Internet";
                            break;
                        case SpeechRecognizer.ERROR_AUDIO:
                            errorMessage="Audio Error, Please Try Again";

                            break;
                        case SpeechRecognizer.ERROR_SERVER:
                            errorMessage="I Can not Connect To Server";

                            break;
                        case SpeechRecognizer.ERROR_CLIENT:
                            errorMessage="I Can't Hear You, Please Try Again";

                            break;
                        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                            errorMessage=" I Can't Hear You, Please Try Again";

                            break;
                        case SpeechRecognizer.ERROR_NO_MATCH:
                            errorMessage="I Don't Understand, Please Try Again";

                            break;
                        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                            errorMessage="Recognizer Busy, Please Try Later";

                            break;
                        default:
                            errorMessage="Didn't understand, please try again.";

                            break;

                    }
                    Toast.makeText(IGrammerMainActivityDuplicate.this, errorMessage, Toast.LENGTH_LONG).show();
                    // The null check covers an error that arrives before onReadyForSpeech has
                    // created any dialog.
                    if(speakDialog!=null){
                        speakDialog.dismiss();
                    }

                }

                @Override
                public void onResults(Bundle results) {
                    try{
                        // The recognizer orders results by decreasing confidence, so data.get(0)
                        // is the best hypothesis. It is trimmed of surrounding spaces before
                        // replacing the input text.
                        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        speakDialog.dismiss();
                        inputText.setText(data.get(0).trim());
                        Log.e("===","onResults: "+data.get(0).trim());

                    }catch (Exception e){
                        // Any exception here, such as an empty result list, is swallowed, and the
                        // input is left as it was.
                        return;
                    }
                }

                @Override
                public void onPartialResults(Bundle partialResults) {

                }

                @Override
                public void onEvent(int eventType, Bundle params) {

                }
            });

        } catch (Exception e) {
            // A failure while creating or starting the recognizer ends the method silently, and no
            // dialog or toast is shown.
            return;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer when the activity is destroyed, matching the release done before
        // each new session.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so history saved while this screen was hidden appears on
        // return.
        recentGrammarText.setText(PrefsHelper.getString(getApplicationContext(), "History"));

        String timeAgoGrammer = PrefsHelper.getString(getApplicationContext(), "AgoTime_Grammar");
        // The stored time is parsed with PrefsHelper.parseDate only when it is non-empty. An empty value
        // leaves the previous time text in place.
        if (!timeAgoGrammer.equals("")){
            grammarTimeText.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(timeAgoGrammer)));

        }
        // Each of the four translate-history views reads its own PrefsHelper key.
        historyEngTextView.setText(PrefsHelper.getString(getApplicationContext(), "history_eng"));
        historyHindiTextView.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi"));
        historyEngLangTextView.setText(PrefsHelper.getString(getApplicationContext(), "history_eng_lang"));
        historyHindiLangTextView.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi_lang"));

    }
    /**
     * Slides view down by its own height over 500 ms and then hides it with GONE. getHeight is
     * read at call time, so a view that has not been measured yet gives 0 and does not move.
     */
    public void slideDown(final View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation removes the fill-after offset, so a later slideUp starts
                // from the view's laid-out position.
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Makes the view visible first, then moves it from one height below back to its resting place
     * over 500 ms. Fill-after holds that final position, which is the view's normal position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
