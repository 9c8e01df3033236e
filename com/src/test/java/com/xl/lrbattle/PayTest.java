/*
 * Drives the pay flow. pay parses the order, the SDK gets a signed order from the game server and
 * opens the pay activity, which asks the store for a purchase. Host answers that request, and the
 * tests check the OnPay, OnPayCancel and OnCheckOrder messages, the receipt file and the
 * play-store-owned preferences, which hold owned purchases keyed by product id.
 */
package com.xl.lrbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.StarSDK_Google_PayActivity;
import com.google.util.IabHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private Host host;
	private final SharedPreferences owned = RuntimeEnvironment.getApplication().getSharedPreferences("play-store-owned", Context.MODE_PRIVATE);

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() throws Exception {
		host.stop();
	}

	private static Activity pay() throws Exception {
		StarSDK.getInstance().pay("{\"cporderid\":\"c1\",\"fpid\":\"gem_60\",\"price\":\"0.99\",\"openid\":\"u1\"}");
		return Host.startNext(StarSDK_Google_PayActivity.class);
	}

	@Test
	public void paidPurchaseIsSavedDeliveredAndConsumed() throws Exception {
		Activity pay = pay();
		// The payload the pay activity sent to the store is the order as JSON, holding the
		// server's sign and the receipt's filename.
		JSONObject order = new JSONObject(shadowOf(pay).peekNextStartedActivityForResult().intent.getStringExtra("developerPayload"));
		assertFalse(order.getString("sign").isEmpty());
		Host.store(pay, Activity.RESULT_OK, true);
		JSONObject message = Host.message("OnPay");
		assertEquals("0", message.getString("code"));
		assertEquals("pay success", message.getString("msg"));
		// The receipt is saved under the payload's filename, the purchase is no longer owned, and
		// the pay activity closes.
		assertTrue(new File(pay.getFilesDir(), order.getString("filename")).exists());
		assertFalse(owned.contains("gem_60"));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void cancelledOrUnpaidStoreResults() throws Exception {
		// A cancelled result gives OnPayCancel with code 0; an OK result carrying no purchase data
		// gives OnPay with code -1.
		Host.store(pay(), Activity.RESULT_CANCELED, false);
		assertEquals("0", Host.message("OnPayCancel").getString("code"));
		Host.store(pay(), Activity.RESULT_OK, false);
		JSONObject message = Host.message("OnPay");
		assertEquals("-1", message.getString("code"));
		assertEquals("info == null", message.getString("msg"));
	}

	@Test
	public void orderWithTheServerDownFails() throws Exception {
		// With the server stopped, the order request gets "" back, and pay reports the failure
		// through OnPay.
		host.server.stop();
		StarSDK.getInstance().pay("{\"cporderid\":\"c3\",\"fpid\":\"gem_60\",\"price\":\"0.99\",\"openid\":\"u1\"}");
		JSONObject message = Host.message("OnPay");
		assertEquals("-1", message.getString("code"));
		assertEquals("GenOrder fail", message.getString("msg"));
	}

	@Test
	public void checkOrderDeliversAnOwnedPurchase() throws Exception {
		LoginTest.login("u2");
		Host.message("OnLogin");
		// An owned purchase whose payload names the logged-in user; checkOrder delivers it through
		// OnPay and it stops being owned.
		String payload = new JSONObject().put("openid", "u2").put("cporderid", "c2").put("fpid", "gem_300").put("filename", "r2").toString();
		owned.edit().putString("gem_300", new JSONObject().put(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, Host.purchase("gem_300", payload))
				.put(IabHelper.RESPONSE_INAPP_SIGNATURE, "signature").toString()).commit();
		StarSDK.getInstance().checkOrder();
		assertEquals("0", Host.message("OnPay").getString("code"));
		assertFalse(owned.contains("gem_300"));
	}

	@Test
	public void checkOrderWithNothingOwned() throws Exception {
		// With nothing owned, checkOrder answers OnCheckOrder with code -1.
		StarSDK.getInstance().checkOrder();
		assertEquals("-1", Host.message("OnCheckOrder").getString("code"));
	}
}
