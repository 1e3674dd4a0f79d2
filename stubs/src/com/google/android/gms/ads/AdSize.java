/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
