/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

import android.content.Context;

import adstub.StubAd;

/** A native ad: loads at once; NativeAdView renders it. */
public class NativeAd extends StubAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored here; the real class loads ads for the placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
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
}
