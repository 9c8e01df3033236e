/*
 * Checks what starting the app leaves: all three analytics log their Init, and starting the
 * launcher sends OnInit with code 0.
 */
package com.xl.lrbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void appStartInitialisesTheThreeAnalytics() {
		for (String tag : new String[] {"FacebookAnalytics", "KochavaAnalytics", "AppsFlayerAnalytics"}) {
			assertTrue(tag, Host.logs(tag).contains("Init com.xl.lrbattle.google"));
		}
	}

	@Test
	public void launcherStartSendsInit() throws Exception {
		Host host = new Host();
		assertEquals("0", Host.message("OnInit").getString("code"));
		host.stop();
	}
}
