/*
 * Full-screen category screen: reads the category list from a bundled JSON asset, parses it with
 * Gson and shows it through PhraseCategoryAdapter, with a banner ad below. Tapping a category
 * opens PhrasesDetailsActvity with the asset path built from the category's drawable value and its
 * English title. clickCount counts taps; the third goes through openNextScreen, which shows a
 * loaded interstitial first and resets the count. The "adFlage" extra presets the count so the
 * very first tap is treated as the third.
 */
package com.solvifen.grammerchecker.UI.Phrase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Phrase.Adapter.PhraseCategoryAdapter;
import com.solvifen.grammerchecker.UI.Phrase.Model.CategoryListResponse;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ParaseCatActivity extends AppCompatActivity implements PhraseCategoryAdapter.OnCategoryClickListener {
    /**
     * Both are looked up by R.id.rl_phrases, so they refer to the same RecyclerView; the adapter
     * is attached through categoryList.
     */
    RecyclerView categoryList, phraseList;
    PhraseCategoryAdapter categoryAdapter;
    ImageView backButton;
    boolean fromAd;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    private void initViews() {



        // When true, clickCount starts at 2, so the first category tap brings it to 3.
        fromAd = getIntent().getBooleanExtra("adFlage",false);
        if (fromAd) {
            clickCount = 2;
        }

        LinearLayout ll_native = findViewById(R.id.ll_native);
        AdHelper.loadBanner(this, ll_native);
        backButton = findViewById(R.id.ivBack);
        phraseList = findViewById(R.id.rl_phrases);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the views are looked up; it reads the asset and attaches the adapter.
        loadCategories();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the 2 set in
     * initViews is not overwritten by this 0. The count runs from 0 to 3 and goes back to 0 only
     * in openNextScreen.
     */
    int clickCount = 0;

    /**
     * Starts the given screen. If AdHelper returns an interstitial and its isLoaded() check passes, the
     * start waits for that ad's onAdClosed() callback; otherwise it starts at once. Both paths reset
     * clickCount at 3 and request another interstitial.
     */
    private void openNextScreen(Intent intent) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is set before show() so the next screen starts only from onAdClosed,
            // after the user dismisses the ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (clickCount==3){
                        clickCount=0;
                    }
                    AdHelper.loadInterstitialAd(ParaseCatActivity.this);
                    // A copy of the passed intent is started; the extras set by onItemClick carry
                    // over.
                    startActivity(new Intent(intent));
                }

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
            });
            interstitialAd.show();
        } else {
            // With no loaded ad, a new interstitial is requested so a later third tap may find one
            // ready.
            AdHelper.loadInterstitialAd(ParaseCatActivity.this);
            if (clickCount==3){
                clickCount=0;
            }
            startActivity(new Intent(intent));
        }

    }

    private void loadCategories() {
        try {
            // The text goes through JSONObject first, so malformed JSON is caught as JSONException
            // and logged, and no adapter is set.
            JSONObject jsonObject = new JSONObject(readAssetFile("phrasebook/categories_phrases.json"));
            CategoryListResponse data = new Gson().fromJson(jsonObject.toString(), CategoryListResponse.class);
            System.out.println("Array List categories ---->  " + data.categories.size());
            System.out.println("Array List languages ---->  " + data.languages.size());

            showCategories(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void showCategories(CategoryListResponse data) {

        categoryList = findViewById(R.id.rl_phrases);
        categoryList.setLayoutManager(new LinearLayoutManager(this));

        categoryAdapter = new PhraseCategoryAdapter(this, data.categories);
        categoryAdapter.setCategoryClickListener(this);
        categoryList.setAdapter(categoryAdapter);
    }

    public String readAssetFile(String fileName) {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // An I/O failure gives null instead of the file text.
            return null;
        }
        return json;
    }

    @Override
    public void onItemClick(View view, int position, String drawable, String english) {

        // every third click goes through the interstitial ad
        clickCount++;
        if (clickCount == 3) {
            // The key is an asset path, e.g. drawable "travel" gives "phrasebook/travel.json".
            openNextScreen(new Intent(getApplicationContext(), PhrasesDetailsActvity.class).putExtra("key", "phrasebook/" + drawable + ".json").putExtra("title", english));
            return;
        }
        startActivity(new Intent(getApplicationContext(), PhrasesDetailsActvity.class).putExtra("key", "phrasebook/" + drawable + ".json").putExtra("title", english));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.phrase_cat_layout);
        // initViews looks views up by id, so it must run after setContentView.
        initViews();
    }
}
