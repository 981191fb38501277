/*
 * Shows the text passed in the "text" extra in an editable box and, on Done, sends the non-empty
 * text under the "key" extra either to the checker screen or to the translate screen, chosen by
 * the static IGrammerMainActivity.showAdOnNav flag, which also relabels the button "Translate"
 * when false. Each Done press increments the static PrefsHelper.clickCount; the press that brings
 * it to 2 resets it to 0 and calls PrefsHelper.showAd after the next screen is started. On the
 * translate path any translate screen already open is finished first, so only the new one remains.
 */
package com.solvifen.grammerchecker.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

public class IgrammerWordActivity extends AppCompatActivity {
    EditText inputText;
    TextView doneButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.igrammer_word_layout);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView menu = findViewById(R.id.iv_menu);
        // The text placed in the box comes from the "text" extra of the starting intent.
        String text = getIntent().getStringExtra("text");
        LinearLayout adContainer = findViewById(R.id.google_banner);
        AdHelper.loadBanner(this, adContainer);
        inputText = findViewById(R.id.tv_text);
        inputText.setText(text);

        // The layout may not contain this view, so the listener is set only when it is found.
        if (menu != null)
            menu.setOnClickListener(v -> finish());

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(v -> {
            String inputData = inputText.getText().toString();
            if (!inputData.isEmpty()) {
                if (IGrammerMainActivity.showAdOnNav) {
                    // The counter lives in PrefsHelper, so it survives across instances of this
                    // screen: from 0, one press makes it 1 with no ad, and the next makes it 2,
                    // resets it to 0 and shows the ad.
                    PrefsHelper.clickCount = PrefsHelper.clickCount + 1;
                    if (PrefsHelper.clickCount == 2) {
                        PrefsHelper.clickCount = 0;
                        startActivity(new Intent(getApplicationContext(), IGrammarCheckerActivity.class).putExtra("key", inputData));
                        PrefsHelper.showAd(IgrammerWordActivity.this);
                    } else {
                        startActivity(new Intent(getApplicationContext(), IGrammarCheckerActivity.class).putExtra("key", inputData));
                    }
                } else {
                    PrefsHelper.clickCount = PrefsHelper.clickCount + 1;
                    if (PrefsHelper.clickCount == 2) {
                        PrefsHelper.clickCount = 0;
                        // The static handle points at an earlier translate screen; finishing it
                        // first avoids stacking a second one on top.
                        if (IGrammarTranslateActivity.currentActivity != null)
                            IGrammarTranslateActivity.currentActivity.finish();
                        startActivity(new Intent(getApplicationContext(), IGrammarTranslateActivity.class).putExtra("key", inputData));
                        PrefsHelper.showAd(IgrammerWordActivity.this);
                    } else {
                        if (IGrammarTranslateActivity.currentActivity != null)
                            IGrammarTranslateActivity.currentActivity.finish();
                        startActivity(new Intent(getApplicationContext(), IGrammarTranslateActivity.class).putExtra("key", inputData));
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Enter word or sentence", Toast.LENGTH_SHORT).show();
            }
        });
        // The label is set once in onCreate from the same flag that picks the Done destination.
        if (!IGrammerMainActivity.showAdOnNav)
            doneButton.setText("Translate");

    }
}
