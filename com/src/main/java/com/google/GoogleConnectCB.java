/*
 * Singleton that owns the GoogleApiClient for Google sign-in and turns the sign-in activity result
 * into calls on the stored login callback. init builds the client, login launches the sign-in
 * intent with RC_SIGN_IN, and onActivityResult reads the account for that request code only. After
 * a successful sign-in, the client is connected. A suspended connection is reconnected. logout
 * signs out and disconnects. setLoginData must be called before the result arrives, or the outcome
 * is not reported.
 */
package com.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleConnectCB implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code shared by login and onActivityResult; results with any other code are ignored.
     */
    public static final int RC_SIGN_IN = 9001;
    private static GoogleConnectCB _instance = null;

    /**
     * Replaced on each setLoginData; null until the first call, in which case results are not
     * reported.
     */
    private GoogleBridge.GoogleBridge_LogincallBack callback;
    public GoogleApiClient mGoogleSignInClient;

    public static GoogleConnectCB getInstance() {
        if (_instance == null) {
            _instance = new GoogleConnectCB();
        }
        return _instance;
    }

    public void connect() {
        if (this.mGoogleSignInClient != null) {
            // Optional mode lets the connection proceed without forcing a sign-in prompt.
            this.mGoogleSignInClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        }
    }

    public void disconnect() {
        // Sign-out and disconnect run only on a connected client; otherwise logout does nothing.
        if (this.mGoogleSignInClient != null && this.mGoogleSignInClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(this.mGoogleSignInClient);
            this.mGoogleSignInClient.disconnect();
        }
    }

    public void init(Context context, String webClientId) {
        // A client from an earlier onCreate is let go, so it does not stay connected to that activity.
        if (this.mGoogleSignInClient != null) {
            this.mGoogleSignInClient.disconnect();
        }
        // Requesting an ID token for the web client id is what lets getIdToken return a value after
        // sign-in.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(webClientId).requestEmail().build();
        this.mGoogleSignInClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

    public void login(Activity activity) {
        // Reads the client through the singleton, so init must have run first or the intent is
        // built from a null client.
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(getInstance().mGoogleSignInClient), RC_SIGN_IN);
    }

    public void logout() {
        disconnect();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // A null account means sign-in did not succeed, which leads to the Fail branch.
            GoogleSignInAccount signInAccount = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
            if (signInAccount != null) {
                Log.i("jordan", "用户名是:" + signInAccount.getDisplayName());
                Log.i("jordan", "用户email是:" + signInAccount.getEmail());
                Log.i("jordan", "用户头像是:" + signInAccount.getPhotoUrl());
                Log.i("jordan", "用户Id是:" + signInAccount.getId());
                JSONObject json = new JSONObject();
                try {
                    json.put("userName", signInAccount.getDisplayName());
                    json.put("email", signInAccount.getEmail());
                    json.put("photoURL", signInAccount.getPhotoUrl());
                    json.put("userId", signInAccount.getId());
                    json.put("token", signInAccount.getIdToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Connecting after sign-in lets logout's isConnected check pass later.
                connect();
                if (callback != null) {
                    String idToken = signInAccount.getIdToken();
                    // Passes the account id as openid and the ID token as session, using an empty
                    // string when no token came back.
                    callback.Success(signInAccount.getId(), idToken == null ? "" : idToken, "login success");
                }
            } else if (callback != null) {
                callback.Fail("login fail");
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i("jordan", "google登录-->onConnected,bundle==" + bundle);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("jordan", "google登录-->onConnectionFailed,connectionResult==" + connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("jordan", "google登录-->onConnectionSuspended,i==" + i);
        // Reconnects in the same optional mode used by connect.
        if (this.mGoogleSignInClient != null) {
            this.mGoogleSignInClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        }
    }

    public void setLoginData(GoogleBridge.GoogleBridge_LogincallBack googleBridge_LogincallBack) {
        this.callback = googleBridge_LogincallBack;
    }
}
