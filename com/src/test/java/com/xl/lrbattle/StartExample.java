package com.xl.lrbattle;

import android.app.Activity;

import com.google.StarSDK_Google_LoginActivity;
import com.google.StarSDK_Google_PayActivity;
import com.xl.data.StarSDKLoginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Android and Unity's part in one session of the game. It makes the
 * game's calls and prints each message the game receives. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		Host host = new Host();
		StarSDK sdk = StarSDK.getInstance();
		sdk.loginByType(StarSDKLoginType.LoginType_Google);
		Host.signIn(Host.startNext(StarSDK_Google_LoginActivity.class), "player1");
		Host.message("OnLogin");
		sdk.getSkuDetails("[\"gem_60\", \"gem_300\", \"gem_680\"]");
		sdk.submitExtendData("{\"type\":\"Type_LvUp\", \"userLv\":\"8\"}");
		sdk.pay("{\"cporderid\":\"order1\", \"fpid\":\"gem_60\", \"price\":\"0.99\", \"openid\":\"player1\"}");
		Host.store(Host.startNext(StarSDK_Google_PayActivity.class), Activity.RESULT_CANCELED, false);
		sdk.checkOrder();
		sdk.logout();
		Host.message("OnLogout");
		host.stop();
		for (String message : Host.logs("Unity")) {
			System.out.println("The game received: " + message);
		}
	}
}
