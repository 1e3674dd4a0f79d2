/*
 * Stand-in for Google Mobile Ads (not served here): no network; see stubs/src/adstub.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Ignored here; nothing is requested.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
