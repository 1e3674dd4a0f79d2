/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstub.AdBox;

/** A banner: a plain box marked as an ad. */
public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        AdBox.mark(this, "Ad (Facebook banner)", 50);
    }

    /**
     * Empty here; the real one requests a banner.
     */
    public void loadAd() {
    }
}
