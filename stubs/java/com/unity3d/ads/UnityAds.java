// Stand-in for the Unity Ads SDK: initialisation that always fails, so no ad is ever served.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts Unity Ads. There is no SDK to start, so each start reports failure to its listener later
 * on the main looper.
 */
public class UnityAds {

    private UnityAds() {
    }

    /** Starts the SDK for a game id; the failure reaches the listener. */
    public static void initialize(Context context, String gameId,
            final IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationFailed(
                UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads is not available."));
    }

    /**
     * Why the SDK could not start.
     */
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }
}
