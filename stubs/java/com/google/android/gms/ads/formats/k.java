// Stand-in for the Mobile Ads SDK's unified native ad: the assets of a native ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.w;

/**
 * A loaded native ad and its assets. The stand-in loader never loads one, so no instance exists.
 */
public abstract class k {

    /** The advertiser, or null. */
    public abstract String a();

    /** The body text, or null. */
    public abstract String b();

    /** The call-to-action text, or null. */
    public abstract String c();

    /** The headline. */
    public abstract String d();

    /** The icon, or null. */
    public abstract Image e();

    /** The price, or null. */
    public abstract String g();

    /** The star rating, or null. */
    public abstract Double h();

    /** The store, or null. */
    public abstract String i();

    /** The controller of the ad's video. */
    public abstract w j();

    /**
     * One image asset of a native ad.
     */
    public abstract static class Image {

        /** Returns the image. */
        public abstract Drawable a();
    }

    /**
     * Receives each native ad the loader loads.
     */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(k nativeAd);
    }
}
