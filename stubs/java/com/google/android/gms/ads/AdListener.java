// Stand-in for the Mobile Ads SDK's ad listener: callbacks for banner, interstitial and native ads.
package com.google.android.gms.ads;

/**
 * Receives ad events. Every callback does nothing until overridden. The stand-ins only ever call
 * {@link #onAdFailedToLoad(int)}, later on the main looper, because they never have an ad.
 */
public abstract class AdListener {

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad request failed with the given error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad finished loading. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The user left the application from the ad. */
    public void onAdLeftApplication() {
    }

    /** The ad was opened. */
    public void onAdOpened() {
    }

    /** The ad recorded an impression. */
    public void onAdImpression() {
    }
}
