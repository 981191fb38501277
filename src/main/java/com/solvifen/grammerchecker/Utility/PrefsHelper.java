/*
 * Gathers static helpers and fields that screens share: preference strings kept in one private
 * file, date stamps saved as text and turned into relative labels, a connectivity check, and
 * interstitial display through AdHelper. Static fields live as long as the process, so a value set
 * on one screen is seen by the next until the process ends.
 */
package com.solvifen.grammerchecker.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared state of the app: string preferences, the ad unit IDs fetched by the splash screen, the
 * bitmap handed from the gallery to the crop screen, ad click counters and time labels.
 */
public class PrefsHelper {

    /**
     * Every get and put goes to this one preferences file, so keys from all screens share a single
     * namespace.
     */
    private static final String PREFS_NAME = "igrammer_prefs";

    /**
     * Ad unit IDs. MainActivity overwrites them with the values from the remote database.
     */
    public static String appId = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String appOpenAdId = "";

    /**
     * The photo picked in the gallery, read by the crop screen.
     */
    public static Bitmap sharedBitmap;

    /**
     * Submits counted across screens before an interstitial is shown.
     */
    public static int clickCount = 0;
    public static int adCounter = 0;

    /**
     * Returns the stored value, or "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getString right afterwards already sees the new value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The current moment. Callers store it with toString() and read it back with parseDate.
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Reads back a date stored as Date.toString(). The time zone name is the one the device itself
     * prints, such as "IST" or "CET", which new Date(String) does not know.
     */
    public static Date parseDate(String text) {
        try {
            // Locale.US makes the day and month names parse in English whatever the device
            // language is. Text in any other layout raises an unchecked IllegalArgumentException
            // carrying that text, instead of the checked ParseException.
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /**
     * A label such as "just now", "5 minutes ago" or "2 days ago" for the time since the date.
     */
    public static String getTimeAgo(Date date) {
        // A date in the future gives negative seconds and therefore "just now".
        long seconds = (new Date().getTime() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes == 1 ? "a minute ago" : minutes + " minutes ago";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours == 1 ? "an hour ago" : hours + " hours ago";
        }
        long days = hours / 24;
        if (days < 30) {
            return days == 1 ? "yesterday" : days + " days ago";
        }
        // Months count as 30 days and years as 365. For example, 45 days is "a month ago"; 400
        // days is 13 months, which falls through to 400 / 365 = 1 and "a year ago".
        long months = days / 30;
        if (months < 12) {
            return months == 1 ? "a month ago" : months + " months ago";
        }
        long years = days / 365;
        return years <= 1 ? "a year ago" : years + " years ago";
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the loaded interstitial; when none is loaded, asks for one instead.
     */
    public static void showAd(Activity activity) {
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(activity);
        // A missing or still-loading ad is not waited for; this call only requests one.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(activity);
        }
    }
}
