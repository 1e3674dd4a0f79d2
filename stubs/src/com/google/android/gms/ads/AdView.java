/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import adstub.AdBox;

/** A banner: a plain box marked as an ad. */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        AdBox.mark(this, "Ad (Google banner)", size.height);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty here; the real view requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
