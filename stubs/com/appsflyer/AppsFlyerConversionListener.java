package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's conversion listener: the app's side of a deep link's attribution.
 */
public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> values);

    void onAttributionFailure(String error);
}
