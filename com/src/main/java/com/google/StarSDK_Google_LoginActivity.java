/*
 * Transparent host activity for Google sign-in. onCreate shows a progress dialog and launches the
 * sign-in intent through GoogleConnectCB. onActivityResult forwards every result there and then
 * finishes, and onDestroy hides the dialog.
 */
package com.google;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class StarSDK_Google_LoginActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleConnectCB.getInstance().onActivityResult(requestCode, resultCode, data);
        // Finishes after any result, including an ignored request code, so the dialog never stays
        // up.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
