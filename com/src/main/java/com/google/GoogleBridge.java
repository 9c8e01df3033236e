/*
 * Static entry point the game calls for Google sign-in and billing; each method forwards to the
 * GoogleConnectCB or GooglePayCB singleton. Login and payment first store their callback on the
 * singleton. They then start a dedicated activity that drives the flow and reports through that
 * stored callback. onCreate must run before doLogin, because it builds the sign-in client that
 * login uses. doInit must succeed before doGetSku, doCheckOrder or doPay can do more than nothing,
 * report false, or fail. onDestroy releases the billing helper.
 */
package com.google;

import android.app.Activity;
import android.content.Intent;

import com.google.util.SkuDetails;
import com.xl.utils.StarUtils;

import java.util.ArrayList;

public class GoogleBridge {
    private static GoogleBridge _instance;
    /**
     * Last activity handed to doCheckOrder, doGetSku, doInit or doLogin; doPay does not update it.
     */
    public Activity gameActivity;

    public interface GoogleBridge_GetSkucallBack {
        void Fail(String returnMsg);

        void Success(ArrayList<SkuDetails> list);
    }

    public interface GoogleBridge_CheckOrdercallBack {
        void Success(boolean z);
    }

    public interface GoogleBridge_InitcallBack {
        void Fail();

        void Success();
    }

    public interface GoogleBridge_LogincallBack {
        void Cancel();

        void Fail(String returnMsg);

        void Logout(String returnMsg);

        void Success(String openid, String session, String extra);
    }

    public interface GoogleBridge_PaycallBack {
        void Cancel();

        void Fail(String returnMsg);

        void Success(String json, String extra);
    }

    public static GoogleBridge getInstance() {
        if (_instance == null) {
            _instance = new GoogleBridge();
        }
        return _instance;
    }

    public void SendEvent(String str, String str2) {
    }

    public void doCheckOrder(Activity activity, GoogleBridge_CheckOrdercallBack googleBridge_CheckOrdercallBack) {
        this.gameActivity = activity;
        GooglePayCB.getInstance().queryInventory(googleBridge_CheckOrdercallBack);
    }

    public void doGetSku(Activity activity, ArrayList<String> arrayList, GoogleBridge_GetSkucallBack googleBridge_GetSkucallBack) {
        this.gameActivity = activity;
        GooglePayCB.getInstance().GetSku(activity, arrayList, googleBridge_GetSkucallBack);
    }

    public void doInit(Activity activity, GoogleBridge_InitcallBack googleBridge_InitcallBack) {
        this.gameActivity = activity;
        // The GoogleBase64Key meta-data string becomes the IabHelper key; setup runs
        // asynchronously and its outcome arrives through the init callback.
        GooglePayCB.getInstance().init(this.gameActivity, StarUtils.getObjectFromApplicationMetaData(activity, "GoogleBase64Key").toString(), googleBridge_InitcallBack);
    }

    public void doLogin(Activity activity, GoogleBridge_LogincallBack googleBridge_LogincallBack) {
        System.out.println("google-doLogin");
        this.gameActivity = activity;
        // Stored before the activity starts, because StarSDK_Google_LoginActivity passes its
        // result to GoogleConnectCB, which reports to this callback.
        GoogleConnectCB.getInstance().setLoginData(googleBridge_LogincallBack);
        activity.startActivity(new Intent(activity, StarSDK_Google_LoginActivity.class));
    }

    public void doLogout() {
        GoogleConnectCB.getInstance().logout();
    }

    public void doPay(Activity activity, PayInfo payInfo, GoogleBridge_PaycallBack googleBridge_PaycallBack) {
        // Must be set before the activity starts, since StarSDK_Google_PayActivity.onCreate calls
        // pay, which reads payInfo and pay_callback.
        GooglePayCB.getInstance().setPayData(payInfo, googleBridge_PaycallBack);
        activity.startActivity(new Intent(activity, StarSDK_Google_PayActivity.class));
    }

    public void onCreate(Activity activity) {
        // Rebuilds the sign-in client with the web_client_id meta-data; an earlier client is
        // disconnected inside init.
        GoogleConnectCB.getInstance().init(activity, StarUtils.getObjectFromApplicationMetaData(activity, "web_client_id").toString());
    }

    public void onDestroy(Activity activity) {
        // Nulls the billing helper, so a later doInit creates a new one.
        GooglePayCB.getInstance().dispose();
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
