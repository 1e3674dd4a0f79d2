/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

import android.content.Context;

import adstub.AdBox;
import adstub.StubAd;

/** An interstitial: loads at once, and show() opens a plain ad dialog. */
public class InterstitialAd extends StubAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    /**
     * placementId is ignored here; the real class requests ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return isReady();
    }

    public boolean show() {
        use();
        AdBox.showInterstitial(context, "Ad (Facebook interstitial)", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
