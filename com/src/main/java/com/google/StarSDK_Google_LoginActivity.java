package com.google;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Hosts the sign-in screen. It starts sign-in on create and closes after forwarding the result.
 */
public class StarSDK_Google_LoginActivity extends BaseActivity {
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        GoogleConnectCB.getInstance().onActivityResult(i, i2, intent);
        // Closes after any result, whatever the request code.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        showProgressDialog();
        GoogleConnectCB.getInstance().login(this);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
