package com.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play billing's SkuDetails: a product's id, price text as the store shows it,
 * and currency code.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;

    SkuDetails(JSONObject json) throws JSONException {
        sku = json.getString("productId");
        price = json.getString("price");
        priceCurrencyCode = json.getString("price_currency_code");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
