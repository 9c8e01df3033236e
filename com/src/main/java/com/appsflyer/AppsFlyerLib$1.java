/*
 * Callback that merges attribution values received through ˊ into the map passed at construction,
 * saves the merged map under the key "deeplinkAttribution", and passes it to
 * AppsFlyerLib.access$1500. On ˏ, it saves the map unchanged and reports the error to
 * AppsFlyerLib.ॱˊ.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements t.c {
    private AppsFlyerLib appsFlyerLib;
    private Map<String, String> attribution;
    /**
     * Held weakly so the callback does not keep the context alive; once the context is collected,
     * saving is skipped but the merged map is still passed on.
     */
    private WeakReference<Context> contextRef;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map<String, String> map, WeakReference<Context> weakReference) {
        this.appsFlyerLib = appsFlyerLib;
        this.attribution = map;
        this.contextRef = weakReference;
    }

    // Stores the attribution data as JSON while the context is still alive.
    private void saveAttribution(Map<String, String> map) {
        if (this.contextRef.get() != null) {
            AppsFlyerLib.access$1400(this.contextRef.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming values overwrite same-named keys, and the constructor's map is changed in
        // place.
        for (String key : map.keySet()) {
            this.attribution.put(key, map.get(key));
        }
        saveAttribution(this.attribution);
        AppsFlyerLib.access$1500(this.attribution);
    }

    @Override
    public final void ˏ(String error) {
        // With no listener set, the failure is dropped and nothing is saved either.
        if (AppsFlyerLib.ॱˊ != null) {
            saveAttribution(this.attribution);
            AppsFlyerLib.ॱˊ.onAttributionFailure(error);
        }
    }
}
