package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback that merges incoming attribution values into the shared map; the context is held
 * weakly, so nothing is persisted once it has been collected.
 */
final class AppsFlyerLib$1 implements t.c {
    private AppsFlyerLib ˋ;
    private Map ॱ;
    private WeakReference ˎ;

    AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.ˋ = appsFlyerLib;
        this.ॱ = map;
        this.ˎ = weakReference;
    }

    // Stores the attribution data as JSON while the context is still alive.
    private void ˋ(Map<String, String> map) {
        if (this.ˎ.get() != null) {
            AppsFlyerLib.access$1400((Context) this.ˎ.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming keys overwrite existing ones, so later values win before the merged map is
        // persisted and passed on.
        for (String str : map.keySet()) {
            this.ॱ.put(str, map.get(str));
        }
        ˋ(this.ॱ);
        AppsFlyerLib.access$1500(this.ॱ);
    }

    @Override
    public final void ˏ(String str) {
        // On failure the map is persisted only when a listener is set; otherwise nothing happens.
        if (AppsFlyerLib.ॱˊ != null) {
            ˋ(this.ॱ);
            AppsFlyerLib.ॱˊ.onAttributionFailure(str);
        }
    }
}
