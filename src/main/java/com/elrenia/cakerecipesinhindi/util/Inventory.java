/*
 * Holds two maps keyed by product id that IabHelper's query fills: listings in mSkuMap, and owned
 * purchases in mPurchaseMap, which is package-private so only this package writes it.
 * getAllPurchases returns a new list, so changing that list leaves the inventory unchanged.
 */
package com.elrenia.cakerecipesinhindi.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items' listings and the owned purchases that a billing query found.
 */
public class Inventory {
    public Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchaseMap.values());
    }
}
