/*
 * Checks that submitExtendData runs the GoogleAnalytics class built in the google module, and
 * which info-level lines a level-8 event leaves.
 */
package com.xl.lrbattle.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.xl.lrbattle.StarSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsTest {
	@Test
	public void submitExtendDataRunsThisPartsGoogleAnalytics() throws Exception {
		// The class must load from google/target/classes, that module's build output.
		String used = GoogleAnalytics.class.getClassLoader().getResource("com/xl/lrbattle/google/GoogleAnalytics.class").getPath();
		assertTrue(used, used.contains("/google/target/classes/"));
		StarSDK.getInstance().submitExtendData("{\"type\":\"Type_LvUp\",\"userLv\":\"8\"}");
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only INFO lines are kept, and the list must match in order: Facebook's level line,
			// then the Kochava and Facebook tutorial lines.
			if (item.type == Log.INFO) {
				sent.add(item.tag + ": " + item.msg);
			}
		}
		assertEquals(List.of("FacebookAnalytics: Level_8 null", "KochavaAnalytics: Tutorial Complete null",
				"FacebookAnalytics: TutorialComplete null"), sent);
	}
}
