/*
 * Shows an app-open ad when the app process returns to the foreground, and when the splash screen
 * asks for one before it moves on. The inner manager holds a single loaded ad and treats it as
 * usable for four hours after loading. After each dismissal or failed show, it drops the ad and
 * starts a fresh load. Activity start callbacks record the last started activity, and the process
 * ON_START handler passes that activity to the manager. A static flag lets exactly one foreground
 * event go by without an ad.
 */
package com.solvifen.grammerchecker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.util.Date;

public class IGrammerApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  /**
   * Created in onCreate and used by every ad path, so it is null only before onCreate runs.
   */
  private AppOpenAdManager adManager;
  /**
   * Last activity that started while no ad was showing; it is null until the first activity
   * starts.
   */
  private Activity currentActivity;
  /**
   * Public and static, so it can be set from anywhere without a reference to the app;
   * onMoveToForeground reads it once and clears it.
   */
  public static boolean skipNextShow = false;

  /**
   * The callback runs after the ad is dismissed or fails to show, or at once when no fresh ad is
   * cached; if an ad is already on screen, it is not run at all.
   */
  public void showAdThen(Activity activity, final AdShowCallback adShowCallback) {
    adManager.showAd(activity, adShowCallback);
  }

  private class AppOpenAdManager {

    private AppOpenAd appOpenAd = null;
    /**
     * Blocks a second load from starting while one is still in flight.
     */
    private boolean isLoading = false;
    /**
     * Set just before show() and cleared by the dismiss and show-failure callbacks.
     */
    private boolean isShowing = false;
    /**
     * Wall-clock time of the last successful load; it stays 0 until the first load succeeds.
     */
    private long loadTimeMillis = 0L;

    public AppOpenAdManager() {
    }

    private boolean isAdAvailable() {
      return this.appOpenAd != null && wasLoadedWithin(4L);
    }

    private void loadAd(Context context) {
      // Returning early keeps loads from running in parallel and keeps a fresh ad from being
      // replaced.
      if (this.isLoading || isAdAvailable()) {
        return;
      }
      this.isLoading = true;
      AdRequest adRequest = new AdRequest.Builder().build();
      // The unit id is read from PrefsHelper at call time, so an id stored later by the splash
      // screen only affects later loads.
      AppOpenAd.load(context, PrefsHelper.appOpenAdId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          // Clearing the flag lets the next showAd call retry the load.
          IGrammerApp.AppOpenAdManager.this.isLoading = false;
          Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
          IGrammerApp.AppOpenAdManager.this.appOpenAd = ad;
          IGrammerApp.AppOpenAdManager.this.isLoading = false;
          // This timestamp is the start of the four-hour window checked by isAdAvailable.
          IGrammerApp.AppOpenAdManager.this.loadTimeMillis = new Date().getTime();
          Log.d("AppOpenAdManager", "onAdLoaded.");
        }
      });
    }

    private void showAdIfAvailable(Activity activity) {
      // Foreground shows use a no-op callback because nothing waits on them.
      showAd(activity, new AdShowCallback() {
        @Override
        public void onComplete() {
        }
      });
    }

    private void showAd(final Activity activity, final AdShowCallback adShowCallback) {
      if (this.isShowing) {
        Log.d("AppOpenAdManager", "The app open ad is already showing.");
        return;
      }
      if (!isAdAvailable()) {
        Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
        // The caller continues at once, and a load then starts so that a later request can find an
        // ad.
        adShowCallback.onComplete();
        loadAd(activity);
        return;
      }
      Log.d("AppOpenAdManager", "Will show ad.");
      this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          // An app-open ad object is used for only one show, so it is dropped and a new one is
          // requested.
          IGrammerApp.AppOpenAdManager.this.appOpenAd = null;
          IGrammerApp.AppOpenAdManager.this.isShowing = false;
          Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
          adShowCallback.onComplete();
          IGrammerApp.AppOpenAdManager.this.loadAd(activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
          IGrammerApp.AppOpenAdManager.this.appOpenAd = null;
          IGrammerApp.AppOpenAdManager.this.isShowing = false;
          Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
          adShowCallback.onComplete();
          IGrammerApp.AppOpenAdManager.this.loadAd(activity);
        }

        @Override
        public void onAdShowedFullScreenContent() {
          Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        }
      });
      // Setting this before show() stops onActivityStarted from recording the ad's own activity as
      // currentActivity.
      this.isShowing = true;
      this.appOpenAd.show(activity);
    }

    private boolean wasLoadedWithin(long hours) {
      // Example: an ad loaded 3h59m ago gives 14,340,000 < 4 × 3,600,000 = 14,400,000, so true; at
      // exactly four hours the result is false.
      return new Date().getTime() - this.loadTimeMillis < hours * DateUtils.HOUR_IN_MILLIS;
    }
  }

  public interface AdShowCallback {
    void onComplete();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {
    // The ad's full-screen activity starts while isShowing is true, so it never replaces the app
    // activity that the ad should return to.
    if (!this.adManager.isShowing) {
      this.currentActivity = activity;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onCreate() {
    super.onCreate();
    FirebaseCrashlytics.getInstance();
    // Registering here is what feeds onActivityStarted, and so currentActivity.
    registerActivityLifecycleCallbacks(this);
    MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
    });
    // The process owner sends ON_START when the first activity of the app becomes visible again,
    // which reaches onMoveToForeground through the generated adapter.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    this.adManager = new AppOpenAdManager();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected void onMoveToForeground() {
    // Skips exactly one foreground event and then clears the flag.
    if (skipNextShow) {
      skipNextShow = false;
      return;
    }
    this.adManager.showAdIfAvailable(this.currentActivity);
  }
}
