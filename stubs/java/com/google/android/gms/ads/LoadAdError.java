// Stand-in for the Mobile Ads SDK's load error: the reason an ad could not be loaded.
package com.google.android.gms.ads;

/**
 * Describes why an ad request failed.
 */
public class LoadAdError extends AdError {

    /**
     * Message only, unlike the SDK's constructor.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
