package com.google;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the sign-in and pay screens: a progress dialog shows while they wait for their result.
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
