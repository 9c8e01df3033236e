/*
 * Opens the launcher with a VIEW intent for a link and reads back what was stored under
 * deeplinkAttribution in the appsflyer-data preferences. A link with query values stores them with
 * the link and logs an onAppOpenAttribution line under AppsFlayerAnalytics. A link without a query
 * logs an attribution failure instead.
 */
package com.xl.lrbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xl.lrbattle.google.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
	private static JSONObject open(String link) throws Exception {
		// setup() takes the activity through create, start and resume with the link as its intent,
		// and it is then destroyed.
		Robolectric.buildActivity(UnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().destroy();
		// If nothing was stored, getString returns null and the JSONObject constructor throws,
		// which fails the test.
		return new JSONObject(RuntimeEnvironment.getApplication().getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).getString("deeplinkAttribution", null));
	}

	@Test
	public void linkValuesAreMergedStoredAndHandedOn() throws Exception {
		JSONObject stored = open("lrbattle://open?media_source=fb&campaign=spring");
		assertEquals("lrbattle://open?media_source=fb&campaign=spring", stored.getString("link"));
		assertEquals("fb", stored.getString("media_source"));
		assertEquals("spring", stored.getString("campaign"));
		// get(1) skips the first line logged under the tag.
		String handedOn = Host.logs("AppsFlayerAnalytics").get(1);
		assertTrue(handedOn, handedOn.startsWith("onAppOpenAttribution {") && handedOn.contains("campaign=spring") && handedOn.contains("link="));
	}

	@Test
	public void linkWithoutValuesIsAFailure() throws Exception {
		JSONObject stored = open("lrbattle://open");
		// With no query, link is the only key stored.
		assertEquals(1, stored.length());
		assertEquals("lrbattle://open", stored.getString("link"));
		assertEquals("onAttributionFailure no attribution values in lrbattle://open", Host.logs("AppsFlayerAnalytics").get(1));
	}
}
