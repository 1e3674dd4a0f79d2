/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adstub.AdBox;

/** Renders a native ad as a plain box marked as an ad. */
public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    /**
     * Ignores the ad and type; the real one draws the ad's content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return AdBox.mark(new TextView(context), "Ad (Facebook native)", 300);
    }
}
