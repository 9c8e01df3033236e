package com.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play billing's Purchase, read from the store's purchase JSON
 * (productId, orderId, purchaseToken, purchaseState, developerPayload) and its signature.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final int purchaseState;
    private final String developerPayload;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        // A missing productId throws here; the library reads it with optString, giving an empty
        // id.
        sku = json.getString("productId");
        purchaseState = json.optInt("purchaseState");
        developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
