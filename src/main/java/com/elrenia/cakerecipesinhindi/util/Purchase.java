/*
 * Keeps only productId from the purchase JSON; the constructor throws JSONException when the text
 * is not JSON or the key is missing.
 */
package com.elrenia.cakerecipesinhindi.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bought item, read from the purchase data JSON of the billing service.
 */
public class Purchase {
    private final String sku;

    public Purchase(String json) throws JSONException {
        sku = new JSONObject(json).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
