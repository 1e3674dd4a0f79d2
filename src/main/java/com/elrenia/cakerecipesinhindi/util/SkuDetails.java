/*
 * Keeps the required productId and the optional price from the listing JSON.
 */
package com.elrenia.cakerecipesinhindi.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's listing, read from the details JSON of the billing service.
 */
public class SkuDetails {
    private final String sku, price;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        sku = object.getString("productId");
        // optString gives an empty string when price is absent, so a listing without a price still
        // parses.
        price = object.optString("price");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
