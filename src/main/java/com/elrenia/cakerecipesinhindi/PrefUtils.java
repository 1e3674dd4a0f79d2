/*
 * Wraps the default shared preferences with small save and load helpers, each save applying its
 * edit in the background, and shows the interstitial that the home screen keeps. The loaders read
 * fixed keys ("token", "count", "count_ad") whatever key the matching save was given, so a value
 * is found again only when it was saved under that key.
 */
package com.elrenia.cakerecipesinhindi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's saved values, and the interstitial shown when a recipe screen opens.
 */
public class PrefUtils {

    /**
     * Every helper goes through this one default preferences file, so a value saved by one helper
     * is visible to all the others.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void SaveString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The saved device token, or "" before one is saved. */
    public static String LoadFireBaseString(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void SaveInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reads the "count" key, giving 0 until something is saved there.
     */
    public static int LoadInt(Context context) {
        return prefs(context).getInt("count", 0);
    }

    public static void SaveIntAds(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reads the "count_ad" key, giving 0 until something is saved there.
     */
    public static int LoadIntAds(Context context) {
        return prefs(context).getInt("count_ad", 0);
    }

    /**
     * Shows the interstitial that home has loaded: Google's for status 2, Facebook's for 3.
     */
    public static void newAdDialog(Activity activity) {
        // Both interstitials live on home, so with no home instance nothing can be shown.
        SubItemListActivity home = SubItemListActivity.getInstance();
        if (home == null) {
            return;
        }
        // The status alone picks the network; when it is 1, or that network's ad is missing or not
        // loaded yet, nothing is shown and the other network is not tried.
        if (Constants.interstitalAdStatus == 2 && home.mInterstitialAd != null && home.mInterstitialAd.isLoaded()) {
            home.mInterstitialAd.show();
        } else if (Constants.interstitalAdStatus == 3 && home.mFacebookInterstitialAd != null
                && home.mFacebookInterstitialAd.isAdLoaded()) {
            home.mFacebookInterstitialAd.show();
        }
    }
}
