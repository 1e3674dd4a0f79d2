/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
