package com.trxq.analytics.kochava;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game's KochavaAnalytics: no analytics service is reached; its start and each
 * event with its value are shown in the log, tag "KochavaAnalytics".
 */
public class KochavaAnalytics {
    public static void Init(Context context) {
        Log.i("KochavaAnalytics", "Init " + context.getPackageName());
    }

    public static void Send(String event, String value) {
        Log.i("KochavaAnalytics", event + " " + value);
    }
}
