package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's deep-link resolver: when an activity of the app opens with a
 * deep link, the link's query values are its attribution values. They go, with the link itself, to
 * a new AppsFlyerLib$1 through c; a link with no values is reported as a failure.
 */
final class t implements Application.ActivityLifecycleCallbacks {
    interface c {
        void ˊ(Map<String, String> map);

        void ˏ(String str);
    }

    private final AppsFlyerLib lib;

    t(AppsFlyerLib lib) {
        this.lib = lib;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Uri link = activity.getIntent().getData();
        if (link == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String name : link.getQueryParameterNames()) {
            values.put(name, link.getQueryParameter(name));
        }
        Map<String, String> known = new HashMap<>();
        known.put("link", link.toString());
        c callback = new AppsFlyerLib$1(lib, known, new WeakReference<Context>(activity.getApplicationContext()));
        if (values.isEmpty()) {
            callback.ˏ("no attribution values in " + link);
        } else {
            callback.ˊ(values);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
