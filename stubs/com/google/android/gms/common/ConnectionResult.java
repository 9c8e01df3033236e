package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult; the stand-in client's connection never fails.
 */
public class ConnectionResult {
}
