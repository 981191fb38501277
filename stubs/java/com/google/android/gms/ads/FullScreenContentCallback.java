// Stand-in for the Mobile Ads SDK's full-screen content callback: events of a full-screen ad.
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad. Every callback does nothing until overridden. No
 * stand-in ever shows an ad, so none is ever called.
 */
public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad could not be shown. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
