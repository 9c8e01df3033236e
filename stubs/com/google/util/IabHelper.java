package com.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play billing's IabHelper: no store is reached and nothing is paid. The
 * store's purchase screen is an activity started for result that nothing on this machine answers;
 * a purchase comes back only when that screen's result carries one (only tests supply one).
 * Purchased items stay owned, in the app's preferences "play-store-owned", until consumed.
 * Products and their price texts come from products.json beside this file. Signatures are not
 * checked, so the public key is not used.
 */
public class IabHelper {
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final SharedPreferences owned;
    // The purchase flow waiting for the store screen's result, if any.
    private OnIabPurchaseFinishedListener purchaseListener;
    private int purchaseRequestCode;

    public IabHelper(Context context, String base64PublicKey) {
        owned = context.getSharedPreferences("play-store-owned", Context.MODE_PRIVATE);
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Reports success at once, within the call; the library binds to the billing service first
        // and can report a failure.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void dispose() throws IabAsyncInProgressException {
        purchaseListener = null;
    }

    // Gives up the purchase flow still waiting for its result.
    public void flagEndAsync() {
        purchaseListener = null;
    }

    private void checkNotAsync(String operation) throws IabAsyncInProgressException {
        if (purchaseListener != null) {
            throw new IabAsyncInProgressException("Can't start " + operation + ": a purchase is in progress.");
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkNotAsync("launchPurchaseFlow");
        purchaseListener = listener;
        purchaseRequestCode = requestCode;
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("sku", sku).putExtra("developerPayload", extraData), requestCode);
    }

    // The store screen's result for the waiting purchase flow; false for any other result.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        // The intent's response code is not read, so any result other than canceled that carries
        // purchase data succeeds; the library requires RESULT_OK with a success response code.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
        } else if (purchaseData == null) {
            listener.onIabPurchaseFinished(new IabResult(-1008, "No purchase in the store's result."), null);
        } else {
            Purchase purchase;
            try {
                purchase = new Purchase(purchaseData, data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
                // Keyed by product id, so buying an owned item again replaces it; the store
                // refuses such a purchase.
                owned.edit().putString(purchase.getSku(), new JSONObject()
                        .put(RESPONSE_INAPP_PURCHASE_DATA, purchaseData)
                        .put(RESPONSE_INAPP_SIGNATURE, purchase.getSignature()).toString()).apply();
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(-1002, "Bad purchase data: " + e.getMessage()), null);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        }
        return true;
    }

    /**
     * Consumes and calls the listener before returning; the library does this on a background
     * thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        checkNotAsync("consume");
        boolean wasOwned = owned.contains(purchase.getSku());
        owned.edit().remove(purchase.getSku()).apply();
        listener.onConsumeFinished(purchase, wasOwned ? new IabResult(0, "Consumed " + purchase.getSku())
                : new IabResult(8, "Item not owned: " + purchase.getSku()));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        queryInventoryAsync(false, null, null, listener);
    }

    // The owned purchases, and with querySkuDetails the details of each listed product.
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
            QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotAsync("queryInventory");
        Inventory inventory = new Inventory();
        try {
            for (Object value : owned.getAll().values()) {
                JSONObject stored = new JSONObject((String) value);
                inventory.addPurchase(new Purchase(stored.getString(RESPONSE_INAPP_PURCHASE_DATA),
                        stored.optString(RESPONSE_INAPP_SIGNATURE)));
            }
            if (querySkuDetails) {
                JSONArray products;
                try (InputStream in = IabHelper.class.getResourceAsStream("products.json")) {
                    products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                for (int i = 0; i < products.length(); i++) {
                    SkuDetails details = new SkuDetails(products.getJSONObject(i));
                    // Only listed products get details; the library also asks for details of every
                    // owned product, and queries subscriptions, whose list is not read here.
                    if (moreItemSkus.contains(details.getSku())) {
                        inventory.addSkuDetails(details);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            listener.onQueryInventoryFinished(new IabResult(-1002, "Bad inventory: " + e.getMessage()), null);
            return;
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }
}
