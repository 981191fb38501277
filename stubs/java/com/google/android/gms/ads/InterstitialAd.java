// Stand-in for the Mobile Ads SDK's interstitial ad: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads: each load reports failure to the listener later on the main
 * looper, {@link #isLoaded()} stays false and {@link #show()} shows nothing.
 */
public class InterstitialAd {

    /** Error code for a request that was answered without an ad. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener that receives this ad's events. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad; the failure reaches the listener set when it is delivered. */
    public void loadAd(AdRequest adRequest) {
        // No request is made and only the no-fill failure is posted, whereas the SDK calls
        // onAdLoaded once an ad arrives.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; with none loaded it does nothing. */
    public void show() {
    }
}
