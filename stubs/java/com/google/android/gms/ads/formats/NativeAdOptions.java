// Stand-in for the Mobile Ads SDK's native ad options: the app sets none.
package com.google.android.gms.ads.formats;

/**
 * Options for loading native ads, made with {@link Builder}.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    /**
     * Builds a {@link NativeAdOptions}.
     */
    public static class Builder {

        /** Returns the options. */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
