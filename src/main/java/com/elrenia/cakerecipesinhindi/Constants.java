/*
 * Keeps, as mutable statics shared by the whole app, which ad network each placement uses and
 * which unit ids to load, plus a connectivity check and two banner loaders that callers choose
 * between by bannerAdStatus. Every status starts at 1, so no placement loads an ad until something
 * overwrites it. The banner loaders read BannerAdunitID and fbBannerAdunitID when they are called,
 * so those must be set first.
 */
package com.elrenia.cakerecipesinhindi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The ad statuses and ad unit ids that the ad settings server gives (status 1 loads no ad, 2
 * Google's, 3 Facebook's), and the banner loaders.
 */
public class Constants {
    public static int splashAdStatus = 1, returnAdStatus = 1, sliderAdStatus = 1, bannerAdStatus = 1,
            interstitalAdStatus = 1, rewardStatus = 1, nativeAdStatus = 1;
    public static int fbbannerAdStatus = 1, fbinterstitalAdStatus = 1, fbnativeAdStatus = 1;

    public static String ad_unit_id, StartappID, AdmobAppID, BannerAdunitID, InterstitalAdunitID,
            RewardVideoUnitID, NativeUnitID, fbBannerAdunitID, fbInterstitalAdunitID, fbNativeUnitID;
    /** This app's id on the ad settings server. */
    public static int AppId = 29;

    /**
     * True only when an active network exists and reports itself connected; with no network at
     * all, NetworkInfo is null and the result is false.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The standard-size banner is added to layout before its request starts, so each call adds one
     * more child to layout.
     */
    public static void loadAdmobBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BannerAdunitID);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadfacebookBannerAd(Activity activity, RelativeLayout layout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerAdunitID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}
