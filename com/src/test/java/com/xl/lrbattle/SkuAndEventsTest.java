/*
 * Checks the product details the game receives and the analytics lines that game events leave.
 * Each analytics logs under its own tag, and its first line is the Init one. The product test
 * needs a Host for the replies to come through; the event tests call the SDK or one analytics
 * class directly.
 */
package com.xl.lrbattle;

import static org.junit.Assert.assertEquals;

import com.xl.data.StarExtendDataInfo;
import com.xl.lrbattle.google.GoogleAnalytics_mao_jianada;
import com.xl.lrbattle.google.GoogleAnalytics_mao_oumei;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuAndEventsTest {
	@Test
	public void skuDetailsParseBothPriceForms() throws Exception {
		Host host = new Host();
		// Each item comes back as StarSkuDetail JSON, with the symbol in price_info, the amount in
		// price and the code in currency.
		StarSDK.getInstance().getSkuDetails("[\"gem_300\", \"gem_680\", \"gem_1280\", \"gem_3280\"]");
		JSONObject message = Host.message("OnSkuDetails");
		host.stop();
		assertEquals("0", message.getString("code"));
		JSONArray items = message.getJSONArray("items");
		assertEquals(4, items.length());
		// HK$38.00 splits into price_info HK$ and price 38.00; the won price at index 3 has no
		// decimals, so it is 12000.
		assertEquals("{\"fpid\":\"gem_300\",\"price_info\":\"HK$\",\"price\":\"38.00\",\"currency\":\"HKD\"}", items.getString(0));
		assertEquals("{\"fpid\":\"gem_680\",\"price_info\":\"€\",\"price\":\"8.99\",\"currency\":\"EUR\"}", items.getString(1));
		assertEquals("{\"fpid\":\"gem_1280\",\"price_info\":\"$\",\"price\":\"12.99\",\"currency\":\"USD\"}", items.getString(2));
		assertEquals("{\"fpid\":\"gem_3280\",\"price_info\":\"₩\",\"price\":\"12000\",\"currency\":\"KRW\"}", items.getString(3));
	}

	@Test
	public void levelEightSendsLevelAndTutorial() throws Exception {
		// Level 8 logs Level_8 to Facebook and a tutorial completion to both Facebook and Kochava.
		StarSDK.getInstance().submitExtendData("{\"type\":\"Type_LvUp\",\"userLv\":\"8\"}");
		assertEquals(Arrays.asList("Init com.xl.lrbattle.google", "Level_8 null", "TutorialComplete null"), Host.logs("FacebookAnalytics"));
		assertEquals(Arrays.asList("Init com.xl.lrbattle.google", "Tutorial Complete null"), Host.logs("KochavaAnalytics"));
	}

	@Test
	public void purchaseNeedsAPrice() throws Exception {
		// The purchase with an empty price leaves no Kochava line; only the 4.99 one does.
		StarSDK.getInstance().submitExtendData("{\"type\":\"Type_Purchase\",\"purchase_price\":\"\"}");
		StarSDK.getInstance().submitExtendData("{\"type\":\"Type_Purchase\",\"purchase_price\":\"4.99\"}");
		assertEquals(Arrays.asList("Init com.xl.lrbattle.google", "Purchase {\"price\":\"4.99\"}"), Host.logs("KochavaAnalytics"));
	}

	@Test
	public void jianadaGoesToKochavaAndFacebook() {
		StarExtendDataInfo info = new StarExtendDataInfo();
		info.userLv = "14";
		// The jianada analytics' LvUp at level 14 logs Achievement to Kochava and Facebook, and
		// Facebook also gets the level.
		GoogleAnalytics_mao_jianada.LvUp(info);
		assertEquals(Arrays.asList("Init com.xl.lrbattle.google", "Achievement null"), Host.logs("KochavaAnalytics"));
		assertEquals(Arrays.asList("Init com.xl.lrbattle.google", "Level_14 null", "Achievement null"), Host.logs("FacebookAnalytics"));
	}

	@Test
	public void oumeiGoesToAppsFlyerAndFacebook() {
		StarExtendDataInfo info = new StarExtendDataInfo();
		info.purchase_price = "4.99";
		// The oumei analytics' Purchase logs the price as JSON to AppsFlyer and Facebook.
		GoogleAnalytics_mao_oumei.Purchase(info);
		assertEquals("Purchase {\"price\":\"4.99\"}", Host.logs("AppsFlayerAnalytics").get(1));
		assertEquals("Purchase {\"price\":\"4.99\"}", Host.logs("FacebookAnalytics").get(1));
	}
}
