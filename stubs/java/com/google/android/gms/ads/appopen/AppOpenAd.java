// Stand-in for the Mobile Ads SDK's app-open ad: never loads an ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An ad shown when the app comes to the foreground. {@link #load} always reports failure, later on
 * the main looper, so no instance ever exists.
 */
public abstract class AppOpenAd {

    /** The orientation of an ad shown in portrait. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** Requests an ad; the failure reaches the callback. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
            final AppOpenAdLoadCallback callback) {
        // Posts a failure without any request; the SDK loads over the network and may call
        // onAdLoaded instead.
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError("No ad to show.")));
    }

    /** Sets the callback for the events of showing this ad. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows this ad over the activity. */
    public abstract void show(Activity activity);

    /**
     * Receives the result of {@link #load}. Both callbacks do nothing until overridden.
     */
    public abstract static class AppOpenAdLoadCallback {

        /** The ad loaded. */
        public void onAdLoaded(AppOpenAd ad) {
        }

        /** The ad could not be loaded. */
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
