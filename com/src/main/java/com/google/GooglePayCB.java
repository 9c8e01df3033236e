/*
 * Singleton wrapping an IabHelper for in-app billing. init starts setup; on success it sets
 * isInit, queries inventory and reports Success. pay builds a GooglePayLocalData payload from the
 * PayInfo stored by setPayData and launches the purchase flow. onIabPurchaseFinished parses that
 * payload back, adds the Base64 purchase JSON and signature, saves the record via
 * PayLocal.saveFile, hands it to the pay callback through a Handler, and consumes the purchase
 * once the save response has "payid". Inventory queries save and consume leftover purchases the
 * same way. All state lives on the singleton, so setPayData must precede pay.
 */
package com.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Inventory;
import com.google.util.Purchase;
import com.google.util.SkuDetails;
import com.xl.utils.Base64;
import com.xl.utils.MD5;
import com.xl.utils.PayLocal;
import com.xl.utils.ReqTask;
import com.xl.utils.StarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayCB implements IabHelper.OnIabPurchaseFinishedListener {
    public static String TAG = "googleIAP";

    private static GooglePayCB _instance = null;
    /**
     * Replaced on every queryInventory call; the query started from init sets it to null, so that
     * query reports to no one.
     */
    public GoogleBridge.GoogleBridge_CheckOrdercallBack checkorder_callback;
    /**
     * Context from the latest init or GetSku call, used for toasts and for saving leftover
     * purchases.
     */
    public Context context;

    /**
     * Created on the first init, reused by later init calls, and set to null by dispose.
     */
    private IabHelper ibh;

    private PayInfo payInfo;
    public GoogleBridge.GoogleBridge_InitcallBack init_callback;

    private GoogleBridge.GoogleBridge_PaycallBack pay_callback = null;

    /**
     * Activity from the latest pay call; it is finished after cancel, failure or success is
     * reported.
     */
    private Activity payActivity = null;

    /**
     * Replaced on each purchase that yields a JSON payload; its handleMessage passes the saved
     * record to pay_callback and finishes payActivity.
     */
    private Handler handler = null;

    /**
     * Set to true only when setup reports response 0; pay, GetSku and queryInventory test it
     * before doing any work.
     */
    private boolean isInit = false;

    /**
     * On failure it only logs and shows a short toast, and checkorder_callback is not called. On
     * success it reports whether any purchase was saved.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        // com.google.util.IabHelper.QueryInventoryFinishedListener
        public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
            Log.e("google", "QueryInventoryFinishedListener: " + iabResult);
            if (iabResult.isFailure()) {
                Log.e("google", "Failed to query inventory: " + iabResult);
                Toast.makeText(GooglePayCB.this.context, iabResult.getMessage(), 0).show();
                return;
            }
            boolean CleanPayment = GooglePayCB.this.CleanPayment(inventory);
            if (GooglePayCB.this.checkorder_callback != null) {
                GooglePayCB.this.checkorder_callback.Success(CleanPayment);
            }
        }
    };
    public GoogleBridge.GoogleBridge_GetSkucallBack sku_callback;

    /**
     * Uses |= rather than ||, so every purchase is processed. For example, results false, true,
     * false still run all three saves and return true.
     */
    private boolean CleanPayment(Inventory inventory) {
        boolean z = false;
        List<Purchase> allPurchases = inventory.getAllPurchases();
        for (int i = 0; i < allPurchases.size(); i++) {
            z |= CleanPurchase(allPurchases.get(i));
        }
        return z;
    }

    private boolean CleanPurchase(final Purchase purchase) {
        // Only state 0, a completed purchase, is saved; other states are skipped and count as
        // false.
        if (purchase.getPurchaseState() != 0) {
            return false;
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(purchase.getDeveloperPayload());
        } catch (JSONException e) {
            e.printStackTrace();
            jSONObject = null;
        }
        // Purchases whose payload is not JSON, such as those not made through pay, are skipped.
        if (jSONObject == null) {
            return false;
        }
        GooglePayLocalData googlePayLocalData = new GooglePayLocalData();
        googlePayLocalData.SetJsonData(jSONObject);
        googlePayLocalData.purchaseData = Base64.encodeBytes(purchase.getOriginalJson().getBytes());
        googlePayLocalData.signature = Base64.encodeBytes(purchase.getSignature().getBytes());
        // Seconds since the epoch, truncated to int.
        googlePayLocalData.time = String.valueOf((int) (System.currentTimeMillis() / 1000));
        PayLocal.saveFile(this.context, googlePayLocalData, new ReqTask.Delegate() {
            @Override // com.xl.utils.ReqTask.Delegate
            public void execute(String str) {
                try {
                    // Consumption waits for a save response containing "payid". An unconfirmed
                    // purchase stays unconsumed, so the next inventory query tries it again.
                    if (new JSONObject(str).has("payid")) {
                        GooglePayCB.this.ibh.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                            @Override // com.google.util.IabHelper.OnConsumeFinishedListener
                            public void onConsumeFinished(Purchase purchase, IabResult iabResult) {
                                Log.e(GooglePayCB.TAG, "onIabSetupFinished:onConsumeFinished");
                            }
                        });
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });
        // True means a save was started, not that the server accepted it.
        return true;
    }

    private boolean checkPlayServices() {
        return this.isInit;
    }

    public static GooglePayCB getInstance() {
        if (_instance == null) {
            _instance = new GooglePayCB();
        }
        return _instance;
    }

    public void GetSku(Activity activity, final ArrayList<String> skuids, GoogleBridge.GoogleBridge_GetSkucallBack googleBridge_GetSkucallBack) {
        System.out.println("google-doGetSku" + skuids.toString());
        // When setup has not succeeded, nothing is queried and the callback is never called.
        if (this.isInit) {
            this.sku_callback = googleBridge_GetSkucallBack;
            this.context = activity;
            try {
                // Passing true requests item details for the given ids, along with owned
                // purchases.
                this.ibh.queryInventoryAsync(true, skuids, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override // com.google.util.IabHelper.QueryInventoryFinishedListener
                    public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                        Log.e("google", "QueryInventoryFinishedListener: " + iabResult);
                        if (!iabResult.isFailure()) {
                            ArrayList<SkuDetails> list = new ArrayList<>();
                            // Details are listed in the same order as skuids.
                            for (int i = 0; i < skuids.size(); i++) {
                                list.add(inventory.getSkuDetails(skuids.get(i)));
                            }
                            GooglePayCB.this.sku_callback.Success(list);
                            return;
                        }
                        Log.e("google", "Failed to query inventory: " + iabResult);
                        Toast.makeText(GooglePayCB.this.context, iabResult.getMessage(), 0).show();
                        GooglePayCB.this.sku_callback.Fail(iabResult.getMessage());
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
                // Another helper operation is already running, so the request is reported as
                // failed at once.
                this.sku_callback.Fail("IabAsyncInProgressException");
            }
        }
    }

    public void dispose() {
        if (this.ibh != null) {
            try {
                this.ibh.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            // Cleared even when dispose throws, so the next init builds a fresh helper.
            this.ibh = null;
        }
    }

    protected boolean handleActivityResult(int i, int i2, Intent intent) {
        // Returns whether the helper recognised the result as its purchase flow; the helper must
        // exist at this point.
        return this.ibh.handleActivityResult(i, i2, intent);
    }

    public void init(Context context2, String str, GoogleBridge.GoogleBridge_InitcallBack googleBridge_InitcallBack) {
        this.context = context2;
        this.init_callback = googleBridge_InitcallBack;
        if (this.ibh == null) {
            // The application context is used so the helper does not hold on to the activity.
            this.ibh = new IabHelper(context2.getApplicationContext(), str);
        }
        this.ibh.enableDebugLogging(false);
        this.ibh.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override // com.google.util.IabHelper.OnIabSetupFinishedListener
            public void onIabSetupFinished(IabResult iabResult) {
                Log.e("google", "onIabSetupFinished: " + iabResult.getResponse());
                // Response 0 means setup succeeded.
                if (iabResult.getResponse() == 0) {
                    GooglePayCB.this.isInit = true;
                    // Runs with no callback, to save and consume purchases left from earlier
                    // sessions. It is asynchronous, so Success can be reported before the query
                    // finishes.
                    GooglePayCB.this.queryInventory(null);
                    GooglePayCB.this.init_callback.Success();
                    return;
                }
                // Setup failure shows the helper's message as a short toast before reporting Fail.
                Toast.makeText(GooglePayCB.this.context, iabResult.getMessage(), 0).show();
                GooglePayCB.this.init_callback.Fail();
            }
        });
    }

    @Override // com.google.util.IabHelper.OnIabPurchaseFinishedListener
    public void onIabPurchaseFinished(IabResult iabResult, final Purchase purchase) {
        JSONObject jSONObject;
        try {
            // -1005: purchase cancelled by the user
            if (iabResult.getResponse() == -1005) {
                this.pay_callback.Cancel();
                this.payActivity.finish();
            } else if (purchase == null) {
                // A non-cancel result with no purchase is reported as a failure.
                this.pay_callback.Fail("info == null");
                this.payActivity.finish();
            } else {
                JSONException jSONException = null;
                try {
                    jSONObject = new JSONObject(purchase.getDeveloperPayload());
                } catch (JSONException e) {
                    jSONException = e;
                    jSONObject = null;
                }
                if (jSONException != null) {
                    jSONException.printStackTrace();
                }
                if (jSONObject != null) {
                    final GooglePayLocalData googlePayLocalData = new GooglePayLocalData();
                    googlePayLocalData.SetJsonData(jSONObject);
                    googlePayLocalData.purchaseData = Base64.encodeBytes(purchase.getOriginalJson().getBytes());
                    googlePayLocalData.signature = Base64.encodeBytes(purchase.getSignature().getBytes());
                    googlePayLocalData.time = String.valueOf((int) (System.currentTimeMillis() / 1000));
                    // The delegate first reports success through the handler and then consumes, so
                    // the pay callback gets the record whether or not the response holds "payid".
                    PayLocal.saveFile(this.payActivity, googlePayLocalData, new ReqTask.Delegate() {
                        @Override // com.xl.utils.ReqTask.Delegate
                        public void execute(String str) {
                            try {
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                // The record's JSON carries the payload fields plus the Base64
                                // purchase data, signature and sign.
                                bundle.putString("purchaseData", googlePayLocalData.toJson().toString());
                                message.setData(bundle);
                                GooglePayCB.this.handler.sendMessage(message);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            try {
                                if (new JSONObject(str).has("payid")) {
                                    GooglePayCB.this.ibh.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                                        @Override // com.google.util.IabHelper.OnConsumeFinishedListener
                                        public void onConsumeFinished(Purchase purchase, IabResult iabResult) {
                                            Log.e(GooglePayCB.TAG, "onIabSetupFinished:onConsumeFinished");
                                        }
                                    });
                                }
                            } catch (IabHelper.IabAsyncInProgressException e2) {
                                e2.printStackTrace();
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                        }
                    });
                    // The no-argument Handler binds to the Looper of the thread running this
                    // callback, which is where Success is delivered.
                    this.handler = new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            super.handleMessage(message);
                            GooglePayCB.this.pay_callback.Success(message.getData().getString("purchaseData"), "pay success");
                            GooglePayCB.this.payActivity.finish();
                        }
                    };
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Any unexpected exception is reported as a failure with an empty message.
            this.pay_callback.Fail("");
            this.payActivity.finish();
        }
    }

    public void pay(Activity activity) {
        this.payActivity = activity;
        if (checkPlayServices()) {
            // Clears the helper's async-in-progress flag first, so a stale earlier operation does
            // not make launchPurchaseFlow throw.
            this.ibh.flagEndAsync();
            GooglePayLocalData googlePayLocalData = new GooglePayLocalData();
            googlePayLocalData.acid = StarUtils.getACId(activity);
            googlePayLocalData.cporderid = this.payInfo.cporderid;
            googlePayLocalData.price = this.payInfo.price;
            googlePayLocalData.fpid = this.payInfo.fpid;
            googlePayLocalData.openid = this.payInfo.openid;
            googlePayLocalData.sign = this.payInfo.sign;
            googlePayLocalData.time = String.valueOf((int) (System.currentTimeMillis() / 1000));
            // The file name is the MD5 of the record's JSON, taken before the filename field is
            // set.
            googlePayLocalData.filename = new MD5().toMD5(googlePayLocalData.toJson().toString());
            try {
                // The record's JSON becomes the developer payload, which CleanPurchase and
                // onIabPurchaseFinished later parse back. Request code 10001 tags the flow, and
                // this singleton receives the result.
                this.ibh.launchPurchaseFlow(this.payActivity, this.payInfo.fpid, 10001, getInstance(), googlePayLocalData.toJson().toString());
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        } else {
            // Before setup succeeds, the payment fails at once with a long toast, and the activity
            // is closed.
            Toast.makeText(this.payActivity, "GoogleService is not initalized", 1).show();
            this.pay_callback.Fail("GoogleService is not initalized");
            this.payActivity.finish();
        }
    }

    public void queryInventory(GoogleBridge.GoogleBridge_CheckOrdercallBack googleBridge_CheckOrdercallBack) {
        this.checkorder_callback = googleBridge_CheckOrdercallBack;
        // When billing is not set up, the callback gets false right away and no query runs.
        if (!this.isInit) {
            if (this.checkorder_callback != null) {
                this.checkorder_callback.Success(false);
            }
            return;
        }
        try {
            this.ibh.queryInventoryAsync(this.mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    public void setPayData(PayInfo payInfo, GoogleBridge.GoogleBridge_PaycallBack googleBridge_PaycallBack) {
        this.payInfo = payInfo;
        this.pay_callback = googleBridge_PaycallBack;
    }
}
