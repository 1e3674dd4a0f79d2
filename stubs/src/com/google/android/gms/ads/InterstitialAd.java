/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub/AdBox.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstub.AdBox;

/** An interstitial: loads at once, and show() opens a plain ad dialog. */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdBox.report(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdBox.showInterstitial(context, "Ad (Google interstitial)", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
