/*
 * Host activity for one purchase: onCreate shows a progress dialog and calls GooglePayCB.pay with
 * itself, and GooglePayCB finishes it once the outcome is reported. Results that the IabHelper
 * recognises are consumed there; others fall through to the default handling.
 */
package com.google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class StarSDK_Google_PayActivity extends BaseActivity {
    public static String TAG = "googleIAP";

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (GooglePayCB.getInstance().handleActivityResult(i, i2, intent)) {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 equals Window.FEATURE_NO_TITLE, the same feature the login activity requests.
        requestWindowFeature(1);
        setFinishOnTouchOutside(false);
        showProgressDialog();
        GooglePayCB.getInstance().pay(this);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
