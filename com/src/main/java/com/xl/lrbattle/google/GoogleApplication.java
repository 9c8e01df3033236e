/*
 * At application start, runs StarApplication's setup first, then initialises the Facebook, Kochava
 * and AppsFlyer analytics wrappers with this application.
 */
package com.xl.lrbattle.google;

import com.trxq.analytics.appsflayer.AppsFlayerAnalytics;
import com.trxq.analytics.facebook.FacebookAnalytics;
import com.trxq.analytics.kochava.KochavaAnalytics;
import com.xl.activity.StarApplication;

public class GoogleApplication extends StarApplication{
	
	@Override
	public void onCreate() {
		super.onCreate();
		FacebookAnalytics.Init(this);
		KochavaAnalytics.Init(this);
		AppsFlayerAnalytics.Init(this);

	}
}
