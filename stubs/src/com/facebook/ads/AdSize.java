/*
 * Stand-in for Facebook Audience Network (its classes cannot run here): no network; see
 * stubs/src/adstub.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
