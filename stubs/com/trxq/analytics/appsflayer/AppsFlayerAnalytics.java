package com.trxq.analytics.appsflayer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * Stand-in for the game's AppsFlayerAnalytics: no analytics service is reached; its start, each
 * event with its value and each deep-link attribution are shown in the log, tag
 * "AppsFlayerAnalytics". Init starts the AppsFlyer stand-in with a conversion listener.
 */
public class AppsFlayerAnalytics {
    private static final String TAG = "AppsFlayerAnalytics";

    public static void Init(Context context) {
        Log.i(TAG, "Init " + context.getPackageName());
        AppsFlyerLib.start((Application) context.getApplicationContext(), new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> values) {
                Log.i(TAG, "onAppOpenAttribution " + values);
            }

            @Override
            public void onAttributionFailure(String error) {
                Log.i(TAG, "onAttributionFailure " + error);
            }
        });
    }

    public static void Send(String event, String value) {
        Log.i(TAG, event + " " + value);
    }
}
