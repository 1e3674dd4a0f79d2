/*
 * Starts false at every launch, since nothing here saves it.
 */
package com.elrenia.cakerecipesinhindi.iap;

/**
 * Whether the remove-ads item has been bought in this run.
 */
public class iapvar {
    public static boolean ads_v1 = false;
}
