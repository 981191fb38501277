/*
 * Runs the pending translation once an interstitial shown from the translate button is closed.
 * onAdClosed clears the activity's ad flag, requests the next ad, then hides the keyboard, shows
 * the progress dialog, saves the input and starts TranslateTask.
 */
package com.solvifen.grammerchecker.UI.NumerToWord;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.LanguageHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class TranslateAdListener extends AdListener{
    /**
     * The screen whose package-visible fields this listener reads and writes.
     */
    final NumberWordActiivty activity;

    TranslateAdListener(NumberWordActiivty activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        // Clearing the flag makes later translate clicks on this screen skip the ad.
        activity.ad_flag = false;
        AdHelper.loadInterstitialAd(activity);
        activity.hideKeyboard(activity);
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Translating");
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        try {
            PrefsHelper.putString(activity.getApplicationContext(), "number_to_word", activity.etDiscription.getText().toString().trim());
            // Built like the two requests in NumberWordActiivty, so a change to the URL must be
            // made in all three places.
            activity.new TranslateTask().execute(new String[]{System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=" + activity.sourceLanguage + "&tl=" + LanguageHelper.getLanguageCode(activity.sp_spiner.getSelectedItemPosition()) + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + URLEncoder.encode(activity.words, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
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
}
