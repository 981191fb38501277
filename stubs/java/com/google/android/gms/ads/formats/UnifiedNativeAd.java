// Stand-in for the Mobile Ads SDK's unified native ad: the assets of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * A loaded native ad and its assets. The stand-in loader never loads one, so no instance exists.
 */
public abstract class UnifiedNativeAd {

    /** The advertiser, or null. */
    public abstract String getAdvertiser();

    /** The body text, or null. */
    public abstract String getBody();

    /** The call-to-action text, or null. */
    public abstract String getCallToAction();

    /** The headline. */
    public abstract String getHeadline();

    /** The icon, or null. */
    public abstract Image getIcon();

    /** The price, or null. */
    public abstract String getPrice();

    /** The star rating, or null. */
    public abstract Double getStarRating();

    /** The store, or null. */
    public abstract String getStore();

    /** The controller of the ad's video. */
    public abstract VideoController getVideoController();

    /**
     * One image asset of a native ad.
     */
    public abstract static class Image {

        /** Returns the image. */
        public abstract Drawable getDrawable();
    }

    /**
     * Receives each native ad the loader loads.
     */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
