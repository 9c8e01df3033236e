package com.xl.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class StarUtils {

	// The value of the application's meta-data in the manifest, or null when there is none.
	public static Object getObjectFromApplicationMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	// The app's id at the game server, the manifest's StarACId.
	public static String getACId(Context context) {
		return String.valueOf(getObjectFromApplicationMetaData(context, "StarACId"));
	}
}
