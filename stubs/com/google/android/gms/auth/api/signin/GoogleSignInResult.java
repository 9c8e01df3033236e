package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's result: the account, or null when sign-in failed.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
