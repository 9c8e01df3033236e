package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's AppsFlyerLib: no AppsFlyer server is reached; deep links are
 * resolved on the device (see t). It holds no anonymous class, as javac would name one
 * AppsFlyerLib$1, the name of the SDK's callback in the com part.
 */
public class AppsFlyerLib {
    // The conversion listener the app started the SDK with.
    static AppsFlyerConversionListener ॱˊ;

    public static void start(Application application, AppsFlyerConversionListener listener) {
        ॱˊ = listener;
        application.registerActivityLifecycleCallbacks(new t(new AppsFlyerLib()));
    }

    // Stores a value in the SDK's preferences of the app.
    static void access$1400(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // Hands attribution values to the conversion listener, when one is set.
    static void access$1500(Map<String, String> map) {
        if (ॱˊ != null) {
            ॱˊ.onAppOpenAttribution(map);
        }
    }
}
