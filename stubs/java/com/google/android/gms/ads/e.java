// Stand-in for the Mobile Ads SDK's native ad loader: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.d;
import com.google.android.gms.ads.formats.k;

/**
 * Loads native ads, made with {@link a}. Each load reports failure to the listener later on the
 * main looper; the ad listener of {@link k} is never called.
 */
public class e {

    /** Error code for a request that was answered without an ad. */
    private static final int NO_FILL = 3;

    private final AdListener adListener;

    private e(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Requests an ad. */
    public void a(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /**
     * Builds an {@link e} for one ad unit.
     */
    public static class a {

        private AdListener adListener;

        public a(Context context, String adUnitId) {
        }

        /** Sets the listener that receives each loaded native ad; none is ever loaded. */
        public a e(k.OnUnifiedNativeAdLoadedListener adLoadedListener) {
            return this;
        }

        /** Sets the listener that receives the ad events. */
        public a f(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Sets the native ad options. */
        public a g(d options) {
            return this;
        }

        /** Returns the loader. */
        public e a() {
            return new e(adListener);
        }
    }
}
