package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Google sign-in's account, read from the sign-in screen's result intent, whose
 * extras are named by the constants here.
 */
public class GoogleSignInAccount {
    public static final String ID = "id";
    public static final String DISPLAY_NAME = "displayName";
    public static final String EMAIL = "email";
    public static final String PHOTO_URL = "photoUrl";
    public static final String ID_TOKEN = "idToken";

    private final Intent data;

    /**
     * Keeps the intent, so each getter rereads its extras; the library's account holds its own
     * values.
     */
    GoogleSignInAccount(Intent data) {
        this.data = data;
    }

    public String getId() {
        return data.getStringExtra(ID);
    }

    public String getDisplayName() {
        return data.getStringExtra(DISPLAY_NAME);
    }

    public String getEmail() {
        return data.getStringExtra(EMAIL);
    }

    public Uri getPhotoUrl() {
        String photo = data.getStringExtra(PHOTO_URL);
        return photo == null ? null : Uri.parse(photo);
    }

    public String getIdToken() {
        return data.getStringExtra(ID_TOKEN);
    }
}
