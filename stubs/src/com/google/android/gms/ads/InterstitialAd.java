/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstub.AdBox;
import adstub.StubAd;

/** An interstitial: loads at once, and show() opens a plain ad dialog. */
public class InterstitialAd extends StubAd {
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; the real class needs the unit id set before loadAd, which fails without it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return isReady();
    }

    public void show() {
        use();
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
