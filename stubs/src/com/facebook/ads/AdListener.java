/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
