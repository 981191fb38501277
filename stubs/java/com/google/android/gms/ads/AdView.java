// Stand-in for the Mobile Ads SDK's banner ad view: an empty view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner ad view that stays empty: each load reports failure to the listener later on the main
 * looper.
 */
public class AdView extends View {

    /** Error code for a request that was answered without an ad. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Sets the banner size. */
    public void setAdSize(AdSize adSize) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener that receives this view's ad events. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Holds no ad, so it takes no room (a plain View would fill the space its parent offers). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always zero by zero; the SDK's banner measures to its ad size.
        setMeasuredDimension(0, 0);
    }

    /** Requests an ad; the failure reaches the listener set when it is delivered. */
    public void loadAd(AdRequest adRequest) {
        // Posts a no-fill failure without making any request.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NO_FILL);
            }
        });
    }
}
