/*
 * Loads Google Mobile Ads ads into app layouts through static methods: three banner loaders that
 * differ mainly in ad size, an interstitial kept in a static field, and two native ad loaders.
 * Each banner loader builds a fresh AdView, replaces the container's children with it and requests
 * an ad. The native loaders share one flow. An AdLoader requests an ad; the success callback
 * stores it in nativeAd, inflates a native ad layout, fills it with populateNativeAdView and swaps
 * it into the container, while the failure callback clears adsEnabled. Ad unit ids are read from
 * PrefsHelper at call time, and all state sits in static fields shared by every caller.
 */
package com.solvifen.grammerchecker.Utility;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solvifen.grammerchecker.R;

public class AdHelper {

    /**
     * Latest native ad delivered to either native loader; each success overwrites it before the
     * view is filled from it.
     */
    private static UnifiedNativeAd nativeAd;
    /**
     * Created once by loadInterstitialAd and reused by every later call; it stays null until that
     * method has run.
     */
    private static com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Starts true; a native ad listener's onAdFailedToLoad sets it false, and nothing in this class
     * sets it back to true.
     */
    public static boolean adsEnabled = true;

    /**
     * Clears the container, adds one new banner view, then requests it, so repeated calls leave a
     * single view. onAdFailedToLoad does nothing, so a failed request leaves the empty view.
     */
    public static void loadBanner(final Activity activity, final LinearLayout ll_banner) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(PrefsHelper.bannerAdUnitId);
        // None of these callbacks changes the layout or any field; they only log or defer to the
        // superclass.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Tag", "onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.i("Tag", "onAdClosed");
            }


            @Override
            public void onAdLeftApplication() {
                Log.i("Tag", "onAdLeftApplication");
            }


            @Override
            public void onAdOpened() {
                Log.i("Tag", "onAdOpened");
            }
        });
        /*--- Add adView to your layout ---*/
        ll_banner.removeAllViews();
        ll_banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before this call, so its callbacks apply to this request.
        adView.loadAd(adRequest);
    }

    /**
     * Returns the shared interstitial without loading it. The activity argument is not read, and
     * the result is null until loadInterstitialAd has run once; whether an ad is ready is only
     * known from isLoaded() on the result.
     */
    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(Activity activity) {
        return interstitialAd;
    }

    /**
     * The first call creates the interstitial with the app's context, so that it does not hold the
     * activity, and requests it; later calls reuse that object and request again only when isLoaded()
     * returns false.
     */
    public static void loadInterstitialAd(Activity activity) {
        if (interstitialAd == null) {
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity.getApplicationContext());
            interstitialAd.setAdUnitId(PrefsHelper.interstitialAdUnitId);
            interstitialAd.loadAd(new AdRequest.Builder().build());

        } else if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView, then fills or hides each view
     * according to whether the ad supplies that asset, and calls setNativeAd last. Every
     * findViewById result is cast to a widget type, so the inflated layout must supply a view of
     * the matching type for each id.
     */
    private static void populateNativeAdView(
            UnifiedNativeAd nativeAd,
            UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the optional assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            // An absent asset makes its view INVISIBLE, which keeps its space in the layout; only
            // the icon branch below uses GONE, which frees that space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double, so null means there is no rating; a present value is
        // narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs after every asset view is registered and filled, binding the ad to this view.
        adView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getVideoController();

        // The callback set for video content only calls the superclass when the video ends, adding
        // no behaviour of its own.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Same as loadBanner but with the MEDIUM_RECTANGLE size (300x250). Here the view is added to
     * the container before the listener is set, which changes nothing because the request is sent
     * last.
     */
    public static void loadMediumBanner(final Activity activity, final LinearLayout ll_banner) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(PrefsHelper.bannerAdUnitId);

        /*--- Add adView to your layout ---*/
        ll_banner.removeAllViews();
        ll_banner.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Tag", "onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.i("Tag", "onAdClosed");
            }


            @Override
            public void onAdLeftApplication() {
                Log.i("Tag", "onAdLeftApplication");
            }


            @Override
            public void onAdOpened() {
                Log.i("Tag", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Starts an asynchronous native ad request and returns adsEnabled as it stands at return time,
     * before this request can succeed or fail; a false result therefore reflects an earlier
     * failure in either native loader. On success the container's children are replaced by one
     * filled ad view. On failure only the flag changes, and the container keeps whatever it held.
     * Exceptions from building or sending the request are printed and swallowed.
     */
    public static boolean loadNativeAd(final Activity activity, final LinearLayout nativeAdContainer, final boolean isLoadAds) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsHelper.nativeAdUnitId);
            builder.forUnifiedNativeAd(nativeAd -> {
                // Stored first, so populateNativeAdView reads this ad through the static field.
                AdHelper.nativeAd = nativeAd;
                if (isLoadAds) {
                    try {
                        // Inflated without a parent, so the layout root's layout parameters are
                        // not applied; addView below gives it the container's default parameters.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.igrammer_native_ad_layout_duplicate, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(AdHelper.nativeAd, adView);
                        // The container is cleared only after the view is built and filled, so an
                        // exception in inflation or populateNativeAdView, caught below, leaves the
                        // previous content in place.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.igrammer_native_ad_layout_duplicate, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(AdHelper.nativeAd, adView);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adsEnabled = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            };

            // Both settings go on the builder before build(), since the loader is made from the
            // builder's state at that call.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            builder.withAdListener(adListener);

            //Assign native ad options to the native ad builder:
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsEnabled;
    }

    /**
     * Takes the same request and success path as loadNativeAd and differs only in the failure
     * callback, which also hides the container. Nothing in this class makes the container visible
     * again, so after one failure a later successful load fills a hidden container.
     */
    public static boolean loadNativeAdHidingOnFailure(final Activity activity, final LinearLayout nativeAdContainer, final boolean isLoadAds) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsHelper.nativeAdUnitId);
            builder.forUnifiedNativeAd(nativeAd -> {
                AdHelper.nativeAd = nativeAd;
                if (isLoadAds) {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.igrammer_native_ad_layout_duplicate, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(AdHelper.nativeAd, adView);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.igrammer_native_ad_layout_duplicate, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(AdHelper.nativeAd, adView);
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adsEnabled = false;
                    try {
                        // GONE collapses the container so its layout space closes up. If this
                        // throws, the exception is printed along with the error code.
                        nativeAdContainer.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("onAdFailedToLoad", "" + errorCode);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            };

            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            builder.withAdListener(adListener);

            //Assign native ad options to the native ad builder:
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsEnabled;
    }

    /**
     * Same flow as loadBanner but with SMART_BANNER, whose width follows the screen width and
     * whose height depends on the screen size.
     */
    public static void loadAdaptiveBanner(final Activity activity, final LinearLayout adaptive_banner_container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(PrefsHelper.bannerAdUnitId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Tag", "onAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.i("Tag", "onAdClosed");
            }


            @Override
            public void onAdLeftApplication() {
                Log.i("Tag", "onAdLeftApplication");
            }


            @Override
            public void onAdOpened() {
                Log.i("Tag", "onAdOpened");
            }
        });

        /*--- Add adView to your layout ---*/
        adaptive_banner_container.removeAllViews();
        adaptive_banner_container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
