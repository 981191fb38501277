// Stand-in for the Mobile Ads SDK's native ad loader: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads, made with {@link Builder}. Each load reports failure to the listener later on the
 * main looper; the ad listener of {@link UnifiedNativeAd} is never called.
 */
public class AdLoader {

    /** Error code for a request that was answered without an ad. */
    private static final int NO_FILL = 3;

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad. */
    public void loadAd(AdRequest adRequest) {
        // Always posts a no-fill failure and never requests an ad, unlike the SDK's loader, which
        // fetches one over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /**
     * Builds an {@link AdLoader} for one ad unit.
     */
    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /** Sets the listener that receives each loaded native ad; none is ever loaded. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
            // The listener is dropped, whereas the SDK hands each loaded native ad to it.
            return this;
        }

        /** Sets the listener that receives the ad events. */
        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Sets the native ad options. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /** Returns the loader. */
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
