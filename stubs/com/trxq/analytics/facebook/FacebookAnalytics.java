package com.trxq.analytics.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game's FacebookAnalytics: no analytics service is reached; its start and each
 * event with its value are shown in the log, tag "FacebookAnalytics".
 */
public class FacebookAnalytics {
    public static void Init(Context context) {
        Log.i("FacebookAnalytics", "Init " + context.getPackageName());
    }

    public static void Send(String event, String value) {
        Log.i("FacebookAnalytics", event + " " + value);
    }
}
