package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in: no Google account is reached. The sign-in screen is an activity
 * started for result that nothing on this machine answers; the account comes back in that
 * screen's result intent, and no account there means sign-in failed.
 */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    // The screen is asked for an ID token for the client's web client id.
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN).putExtra("serverClientId", client.signInOptions.serverClientId);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = data != null && data.getStringExtra(GoogleSignInAccount.ID) != null;
        return new GoogleSignInResult(signedIn ? new GoogleSignInAccount(data) : null);
    }

    public void signOut(GoogleApiClient client) {
        client.disconnect();
    }
}
