package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' client: no service is reached; connect connects at once and
 * tells the connection callbacks, disconnect ends the connection.
 */
public class GoogleApiClient {
    public static final int SIGN_IN_MODE_OPTIONAL = 2;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public final GoogleSignInOptions signInOptions;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    private GoogleApiClient(GoogleSignInOptions signInOptions, ConnectionCallbacks callbacks) {
        this.signInOptions = signInOptions;
        this.callbacks = callbacks;
    }

    public void connect(int signInMode) {
        connected = true;
        if (callbacks != null) {
            // Calls onConnected at once, within connect, with a null bundle; the library connects
            // asynchronously and calls back later.
            callbacks.onConnected(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {
        private GoogleSignInOptions signInOptions;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * The listener is dropped, never called; the library calls it when connecting fails.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(String api, GoogleSignInOptions options) {
            signInOptions = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(signInOptions, callbacks);
        }
    }
}
