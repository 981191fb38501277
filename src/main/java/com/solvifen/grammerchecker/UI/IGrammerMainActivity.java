/*
 * Drives the app's home screen. It wires tiles, a side drawer and header icons to other
 * activities, takes input that is typed or dictated through the platform speech recognizer, and
 * shows the latest history and time stamps read from PrefsHelper each time the screen resumes.
 * Most tile taps go through the shared adClickCount counter, which decides whether an interstitial
 * from AdHelper is shown first. On that path the destination is started from the ad's onAdClosed
 * callback rather than directly. onCreate must run first, since it binds the views and builders
 * that the listeners, onResume and the speech callbacks use later.
 */
package com.solvifen.grammerchecker.UI;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.IGrammerApp;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Dictionary.IGrammarDictionaryActivity;
import com.solvifen.grammerchecker.UI.Learning.GrammarCatActivity;
import com.solvifen.grammerchecker.UI.Notes.AllNoteActivity;
import com.solvifen.grammerchecker.UI.NumerToWord.NumberWordActiivty;
import com.solvifen.grammerchecker.UI.Phrase.ParaseCatActivity;
import com.solvifen.grammerchecker.UI.SpeakWord.GrammarSpeakWordActivity;
import com.solvifen.grammerchecker.UI.SpeakWord.GrammarWordSpeakActivity;
import com.solvifen.grammerchecker.UI.VoiceTranslate.GrammarVoiceTranslateActivity;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.ExitDialogFragment;
import com.solvifen.grammerchecker.Utility.PrefsHelper;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class IGrammerMainActivity extends AppCompatActivity implements IUnityAdsInitializationListener {

    /**
     * Passed to UnityAds.initialize in onCreate as the game id, with this activity as the
     * initialization listener.
     */
    public static String unityGameId = "YOUR_UNITY_GAME_ID";
    /**
     * Static, so its value outlives this screen. Drawer feature rows here set it to true, and the
     * translate and learning tiles set it to false before launching.
     */
    public static boolean showAdOnNav = true;
    TextView tvHistory, tvTimeAgoGrammar, tvTimeAgoTrans, tvHistoryLang, tvHistoryHindiLang, tvHistoryEng, tvHistoryHindi, tvCheckGrammar;
    LinearLayout mainLayout, recentTranslateLayout, recentGrammarLayout;
    /**
     * adClickCount starts at 3, so the first counted tap already takes the ad path.
     * historyClickCount starts at 1, so the first history icon tap makes it 2 and also takes the
     * ad path.
     */
    int adClickCount = 3, historyClickCount = 1;
    /**
     * Kept in step with whether the input box holds any text, by the text watcher set up in
     * onCreate.
     */
    boolean isInputEmpty = true;
    androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    androidx.appcompat.app.AlertDialog speechDialog;
    ImageView menuIcon;
    DrawerLayout drawerLayout;
    LayoutInflater inflater;
    EditText inputText;
    /**
     * Locale tag sent both as the main and as the additional recognition language in
     * startVoiceRecognition.
     */
    String speechLanguage = "en-IN";
    /**
     * Held so the previous recognizer can be destroyed before a new one is created, and again when
     * the activity is destroyed.
     */
    SpeechRecognizer mSpeechRecognizer;

    /**
     * Used by grammar checking and the history icon, where the caller builds the Intent with its
     * own extras. The counted tile taps use launchClassWithAd instead.
     */
    private void launchWithAd(Intent intent) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        // When no ad object is returned or isLoaded() is false, a new load is requested and the
        // destination opens at once, with no ad step.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            startOnAdClosed(intent, interstitialAd);
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(this);
            startActivity(intent);

        }
    }


    /**
     * Makes the same choice as launchWithAd but builds the Intent itself from the class. When the
     * ad is not ready, adClickCount stays at 3, so the next counted tap tries the ad path again.
     */
    private void launchClassWithAd(Class destination) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            startOnAdClosed(destination, interstitialAd);
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(this);

            // Both paths of this method send adFlage as false. Plain counted taps in onCreate send
            // true instead.
            startActivity(new Intent(this, destination).putExtra("adFlage", false));
        }
    }

    /**
     * Overload for an Intent built by the caller. It is started unchanged, so any extras the
     * caller put on it are kept.
     */
    private void startOnAdClosed(Intent intent, InterstitialAd interstitialAd) {

        // Only onAdClosed() acts. The listener is attached before interstitialAd.show() is called, so on this
        // path the destination opens only from onAdClosed(), after the next ad load is requested.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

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


            @Override
            public void onAdClosed() {
                // Closing an ad reached from the history icon also resets adClickCount when it
                // reads 3, so the next tile tap opens its screen without an ad.
                if (adClickCount == 3) {
                    adClickCount = 0;
                }
                AdHelper.loadInterstitialAd(IGrammerMainActivity.this);
                startActivity(intent);
            }
        });
    }

    /**
     * Overload for a destination class. The Intent it starts after the ad closes always carries
     * adFlage set to false.
     */
    private void startOnAdClosed(Class destination, InterstitialAd interstitialAd) {

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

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


            @Override
            public void onAdClosed() {
                // The counter goes back to 0 only when an ad closes, and only when it still
                // reads 3. Tiles then count 0→1→2→3, and a fourth tap reaches 3 and takes the ad
                // path again.
                if (adClickCount == 3) {
                    adClickCount = 0;
                }
                AdHelper.loadInterstitialAd(IGrammerMainActivity.this);
                startActivity(new Intent(IGrammerMainActivity.this, destination).putExtra("adFlage", false));
            }
        });
    }

    /**
     * Binds the drawer, its rows and the copy icon, then attaches the drawer toggle. Drawer rows
     * open their screens directly, without the ad counter. Each row closes the drawer first, and
     * the feature rows also set showAdOnNav to true.
     */
    private void setupMenuListeners() {
        drawerLayout = findViewById(R.id.baby_art_drawer_layout);
        mainLayout = findViewById(R.id.main);
        menuIcon = findViewById(R.id.iv_menu);
        // The menu icon opens the drawer from the start edge, and the home row only closes it
        // again.
        menuIcon.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.ll_home_menu).setOnClickListener(v -> drawerLayout.closeDrawer(GravityCompat.START));
        findViewById(R.id.ll_grammar_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), IGrammerMainActivityDuplicate.class));
        });
        findViewById(R.id.ll_more_app).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), GrammarMoreAppActivity.class));

        });
        findViewById(R.id.ll_trnalate_menu).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), IGrammarTranslateActivity.class));
        });
        // Puts the stored "History" text back into the input box. An empty stored value shows a
        // toast instead.
        findViewById(R.id.iv_copy).setOnClickListener(view -> {
            if (PrefsHelper.getString(getApplicationContext(), "History").equals("")) {
                Toast.makeText(IGrammerMainActivity.this, "No recent found..", Toast.LENGTH_SHORT).show();
            } else {
                inputText.setText(PrefsHelper.getString(getApplicationContext(), "History"));
            }
        });
        findViewById(R.id.ll_voice_translate_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), GrammarVoiceTranslateActivity.class));
        });
        findViewById(R.id.ll_number_to_word_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), NumberWordActiivty.class).putExtra("adFlage", true));
        });
        findViewById(R.id.ll_english_learn_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), GrammarCatActivity.class).putExtra("adFlage", true));
        });
        findViewById(R.id.ll_speakword_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), GrammarSpeakWordActivity.class).putExtra("adFlage", true));
        });
        findViewById(R.id.ll_word_to_speak_nav).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            showAdOnNav = true;
            startActivity(new Intent(getApplicationContext(), GrammarWordSpeakActivity.class).putExtra("adFlage", true));
        });

        // Opens history with key 0, the same value the grammar see-all link sends. The translate
        // see-all link sends 1.
        findViewById(R.id.ll_history_menu).setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 0));
        });
        // Opens the store page built from this app's package name. If no app can handle the view
        // intent, ActivityNotFoundException is caught and a toast is shown.
        findViewById(R.id.ll_rate_menu).setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No app found to open the link", Toast.LENGTH_SHORT).show();
            }
        });
        // Uses the same view-intent pattern and the same fallback toast as the rate row above.
        findViewById(R.id.ll_privacy_policy_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/2021/08/privacy-policy-this-privacy-policy.html")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app found to open the link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called last, after drawerLayout has been bound above, because the toggle is built on it.
        setupDrawerToggle();
    }

    /**
     * Reveals the view as a circle growing from its center to half its larger side. For example, a
     * 200×100 view grows from the point (100, 50) to a radius of 100 px.
     */
    public void animationView(View view) {

        // Below API 21 the method does nothing, and the view's visibility is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2, 0,
                    Math.max(view.getWidth(), view.getHeight()) / 2);
            view.setVisibility(View.VISIBLE);
            anim.start();
        }
    }


    @Override
    public void onBackPressed() {

        try {
            // If isDrawerOpen is true for the start edge, only closeDrawer runs. Otherwise
            // the exit sheet is shown. Any exception here is swallowed, and back then does
            // nothing.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);

            } else {

                // Exit is confirmed in a dialog fragment. No only dismisses it. Yes sets the
                // app-wide skipNextShow flag, then finishes this activity and, through
                // finishAffinity, the activities below it in the task.
                ExitDialogFragment exitDialog = new ExitDialogFragment(new ExitDialogFragment.ExitDialogListener() {
                    @Override
                    public void onNoClick(View v, Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onYesClick(View v, Dialog dialog) {
                        try {
                            IGrammerApp.skipNextShow = true;
                            dialog.dismiss();
                            finish();
                            finishAffinity();
                        } catch (Exception e) {
                            // Reached only if dismissing or finishing above threw, and then
                            // finishing is tried again.
                            finish();
                            finishAffinity();
                        }
                    }
                });

                exitDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Sets up the screen once: the layout, the ad SDKs, every tap listener and the dialog builder
     * used by speech input. The views that onResume reads are bound here, and onResume always runs
     * after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a fullscreen window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.igrammer_main_layout);
        // Results arrive through onInitializationComplete and onInitializationFailed below, which
        // only print a line.
        UnityAds.initialize(this, unityGameId, this);

        recentTranslateLayout = findViewById(R.id.ll_recent_translate);
        recentGrammarLayout = findViewById(R.id.ll_recent_grammar);
        tvTimeAgoGrammar = findViewById(R.id.tv_time_age_grammar);
        tvTimeAgoTrans = findViewById(R.id.tv_time_age_trans);
        ImageView cameraHeader = findViewById(R.id.iv_camera_header);
        inputText = findViewById(R.id.tv_text);
        cameraHeader.setOnClickListener(v -> {
            animationView(v);
            startActivity(new Intent(getApplicationContext(), IGrammerCameraActivity.class));
        });
        findViewById(R.id.iv_note_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AllNoteActivity.class));
            }
        });
        // Counted tile. At adClickCount 3 the ad path runs. Otherwise the count goes up by one and
        // the screen opens with adFlage true. The tiles below repeat this pattern for their own
        // screens.
        findViewById(R.id.ll_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this tile and the learning tile clear showAdOnNav before launching. The
                // other tiles leave it as it is.
                showAdOnNav = false;
                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(IGrammarTranslateActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), IGrammarTranslateActivity.class).putExtra("adFlage", true));

                }


            }
        });
        findViewById(R.id.ll_learining).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdOnNav = false;
                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(GrammarCatActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), GrammarCatActivity.class).putExtra("adFlage", true));

                }


            }
        });

        findViewById(R.id.ll_grammar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(IGrammerMainActivityDuplicate.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), IGrammerMainActivityDuplicate.class).putExtra("adFlage", true));

                }
            }
        });
        findViewById(R.id.ll_speakword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(GrammarSpeakWordActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), GrammarSpeakWordActivity.class).putExtra("adFlage", true));

                }
            }
        });

        findViewById(R.id.ll_word_to_speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(GrammarWordSpeakActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), GrammarWordSpeakActivity.class).putExtra("adFlage", true));

                }
            }
        });
        findViewById(R.id.ll_number_to_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(NumberWordActiivty.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), NumberWordActiivty.class).putExtra("adFlage", true));

                }
            }
        });

        findViewById(R.id.ll_voice_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationView(view);
                if (adClickCount == 3) {
                    launchClassWithAd(GrammarVoiceTranslateActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), GrammarVoiceTranslateActivity.class).putExtra("adFlage", true));

                }

            }
        });
        findViewById(R.id.ll_cam_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationView(v);
                if (adClickCount == 3) {
                    launchClassWithAd(ParaseCatActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), ParaseCatActivity.class).putExtra("adFlage", true));

                }

            }
        });
        // This icon and the header camera icon open the same screen, both without the ad counter.
        ImageView camera = findViewById(R.id.iv_camera);
        camera.setOnClickListener(v -> {
            animationView(v);
            startActivity(new Intent(getApplicationContext(), IGrammerCameraActivity.class));
        });
        // Requests the first interstitial. The first counted tap already happens at 3, so a tap
        // made before loading finishes opens its screen directly and leaves the counter at 3.
        AdHelper.loadInterstitialAd(this);

        ImageView gallery = findViewById(R.id.iv_gallery_igrammer);
        // Opens the photo screen directly, with no ad counter.
        gallery.setOnClickListener(v -> {
            animationView(v);
            startActivity(new Intent(getApplicationContext(), IGrammerPhotoActivity.class));
        });
        ImageView delete = findViewById(R.id.iv_delete);
        // Clearing the box also triggers the text watcher below with an empty value, which sets
        // isInputEmpty to true.
        delete.setOnClickListener(v -> inputText.setText(""));
        ImageView voice = findViewById(R.id.iv_voice);
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationView(v);
                startVoiceRecognition();

            }
        });
        // The watcher acts only in afterTextChanged, where it updates isInputEmpty from the new
        // length.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    if (isInputEmpty) {

                        isInputEmpty = false;

                    }
                } else {
                    isInputEmpty = true;

                    new Handler().postDelayed(() -> {

                    }, 200);
                }

            }
        });
        // Sends the typed text to the checker screen under the extra "key".
        tvCheckGrammar = findViewById(R.id.rl_check_grammer);
        tvCheckGrammar.setOnClickListener(view -> {

            String data = inputText.getText().toString();
            // Empty text is refused on both paths. On the other path the counter advances even when
            // the text is empty and nothing is started.
            if (adClickCount == 3) {
                if (data.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter word or sentence", Toast.LENGTH_SHORT).show();
                    return;
                }
                // launchWithAd starts the Intent built here, so the text in "key" reaches the
                // checker after the ad as well.
                launchWithAd(new Intent(getApplicationContext(), IGrammarCheckerActivity.class).putExtra("key", data));
            } else {
                adClickCount++;
                if (!data.isEmpty()) {
                    animationView(view);
                    startActivity(new Intent(getApplicationContext(), IGrammarCheckerActivity.class).putExtra("key", data));
                } else {
                    Toast.makeText(getApplicationContext(), "Enter word or sentence", Toast.LENGTH_SHORT).show();
                }
            }

        });
        TextView seeAll = findViewById(R.id.iv_see_all);
        TextView seeAllTranslate = findViewById(R.id.iv_see_all_translate);
        tvHistory = findViewById(R.id.iv_history_);

        seeAll.setOnClickListener(view -> {
            animationView(view);
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 0));
        });
        // Counted like the tiles. The plain path also adds key 0, while the ad path through
        // launchClassWithAd carries only adFlage set to false.
        findViewById(R.id.ll_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationView(view);
                if (adClickCount == 3) {
                    launchClassWithAd(IGrammarDictionaryActivity.class);
                } else {
                    adClickCount++;
                    startActivity(new Intent(getApplicationContext(), IGrammarDictionaryActivity.class).putExtra("key", 0).putExtra("adFlage", true));

                }


            }
        });

        // Opens the same history screen as the see-all link, but with key 1.
        seeAllTranslate.setOnClickListener(view -> {
            animationView(view);
            startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 1));
        });
        // Asks AdHelper to load a native ad into the ll_native container.
        LinearLayout nativeAd = findViewById(R.id.ll_native);
        AdHelper.loadNativeAd(this, nativeAd, false);


        // Uses its own counter. Taps go 1→2 (ad path, then reset to 0), 0→1 (plain), 1→2 (ad
        // path), so after the first tap every second tap goes through launchWithAd.
        ImageView historyIcon = findViewById(R.id.iv_history);
        historyIcon.setOnClickListener(view -> {
            animationView(view);
            historyClickCount++;
            if (historyClickCount == 2) {
                historyClickCount = 0;
                launchWithAd(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 0));
            } else {
                startActivity(new Intent(getApplicationContext(), IGrammarHistoryActivity.class).putExtra("key", 0));
            }
        });
        setupMenuListeners();
        // Built once here and reused by onReadyForSpeech for every voice session. The inflater is
        // kept for the same use.
        dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        inflater = this.getLayoutInflater();

        tvHistoryLang = findViewById(R.id.iv_history_lang);
        tvHistoryHindiLang = findViewById(R.id.iv_history_hindi_lang);
        tvHistoryEng = findViewById(R.id.iv_history_eng);
        tvHistoryHindi = findViewById(R.id.iv_history_hindi);
    }

    /**
     * Only prints to standard output. Nothing on this screen waits for Unity Ads to finish
     * initializing.
     */
    @Override
    public void onInitializationComplete() {
        System.out.println("onInitializationComplete   ==>");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        System.out.println("onInitializationFailed   ==>");
    }


    /**
     * Releases the recognizer made by the last voice tap, if there was one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }

    /**
     * Refreshes the history text, the time-ago labels and the last translation pair from
     * PrefsHelper each time the screen comes to the front, so values stored while another screen
     * was showing appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvHistory.setText(PrefsHelper.getString(getApplicationContext(), "History"));
        String dateTime = PrefsHelper.getString(getApplicationContext(), "AgoTime_Grammar");
        // An empty string means no time has been stored yet. The check keeps PrefsHelper.parseDate
        // from parsing it. A stored value must be in the Date.toString() form that it parses.
        if (!dateTime.equals("")) {
            tvTimeAgoGrammar.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(dateTime)));
        }
        String transDateTime = PrefsHelper.getString(getApplicationContext(), "AgoTime_Trans");
        if (!transDateTime.equals("")) {
            tvTimeAgoTrans.setText(PrefsHelper.getTimeAgo(PrefsHelper.parseDate(transDateTime)));
        }

        // The recent translation card takes its two texts and two language labels from four
        // separate keys.
        tvHistoryEng.setText(PrefsHelper.getString(getApplicationContext(), "history_eng"));
        tvHistoryHindi.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi"));
        tvHistoryLang.setText(PrefsHelper.getString(getApplicationContext(), "history_eng_lang"));
        tvHistoryHindiLang.setText(PrefsHelper.getString(getApplicationContext(), "history_hindi_lang"));

    }

    /**
     * Moves the view down by its own height over 500 ms. setFillAfter holds the end position until
     * onAnimationEnd clears the animation and sets the view to GONE, so it stops taking layout
     * space.
     */
    public void slideDown(final View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Makes the view visible first, then moves it up from one view height below into place over
     * 500 ms, and setFillAfter holds it there.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                view.getHeight(),  // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * The toggle's open and close callbacks both call invalidateOptionsMenu. onDrawerSlide passes straight to super.
     */
    void setupDrawerToggle() {
        androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                IGrammerMainActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                IGrammerMainActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);

        // Registering the toggle as the drawer listener sends open, close and slide events to it.
        // syncState then sets the indicator to match whether the drawer is open right now.
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }


    /**
     * Starts one listening session and shows a dialog while the recognizer is ready for speech.
     * The first recognized result replaces the input text.
     */
    public void startVoiceRecognition() {
        try {
            // A new recognizer is created on every tap, after the previous one is released. Any
            // failure while setting it up is swallowed, and the tap then does nothing.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.destroy();
            }
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            // Asks for the free-form model in the speechLanguage locale. Up to 5 candidates are
            // requested, but onResults uses only the first.
            final Intent mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage);
            mSpeechRecognizerIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", speechLanguage);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    try {
                        // A new view is inflated for each session and set on the shared builder,
                        // so each session's dialog gets a view of its own.
                        dialogBuilder.setView(inflater.inflate(R.layout.igrammar_speak_dialog_layout, null));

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

                // Maps each recognizer error code to a toast message, and codes not listed get a
                // generic message. The listening dialog is closed if one was created.
                @Override
                public void onError(int error) {
                    Log.e("====", "onError: " + error);
                    String message;
                    switch (error) {
                        case SpeechRecognizer.ERROR_AUDIO:
                            message = "Audio Error, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_CLIENT:
                            message = "I Can't Hear You, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_NETWORK:
                            message = "Network Error, Please Check Your Internet";
                            break;
                        case SpeechRecognizer.ERROR_NO_MATCH:
                            message = "I Don't Understand, Please Try Again";
                            break;
                        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                            message = "Recognizer Busy, Please Try Later";
                            break;
                        case SpeechRecognizer.ERROR_SERVER:
                            message = "I Can not Connect To Server";
                            break;
                        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                            message = " I Can't Hear You, Please Try Again";
                            break;
                        default:
                            message = "Didn't understand, please try again.";
                            break;
                    }
                    Toast.makeText(IGrammerMainActivity.this, message, Toast.LENGTH_LONG).show();
                    if (speechDialog != null)
                        speechDialog.dismiss();
                }

                // Fills the input box with the top result after trimming it, which also triggers
                // the text watcher. If the result list is empty or no dialog exists, the exception
                // is swallowed and the input stays as it was.
                @Override
                public void onResults(Bundle results) {
                    try {
                        ArrayList<String> result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        speechDialog.dismiss();
                        inputText.setText(result.get(0).trim());

                        Log.e("===", "onResults: " + result.get(0).trim());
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
        } catch (Exception e) {

        }
    }


}
