// Stand-in for the Mobile Ads SDK's entry point: initialisation that does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ads SDK. There is no SDK to start, so both calls do nothing.
 */
public class MobileAds {

    private MobileAds() {
    }

    /** Initialises the SDK; does nothing. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    /** Initialises the SDK with an app id; does nothing. */
    public static void initialize(Context context, String appId) {
    }
}
