/*
 * Runs Google login and logout through the SDK. loginByType starts the sign-in activity, Host
 * answers it, and the result comes back to the game as an OnLogin message. Each test gets a fresh
 * Host, built before it and stopped after it.
 */
package com.xl.lrbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.GoogleConnectCB;
import com.google.StarSDK_Google_LoginActivity;
import com.xl.data.StarSDKLoginType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host();
	}

	@After
	public void stop() throws Exception {
		host.stop();
	}

	/**
	 * A null userId answers with an empty result, with no account in it.
	 */
	static void login(String userId) {
		StarSDK.getInstance().loginByType(StarSDKLoginType.LoginType_Google);
		Host.signIn(Host.startNext(StarSDK_Google_LoginActivity.class), userId);
	}

	@Test
	public void loginWithAnAccount() throws Exception {
		login("u1");
		JSONObject message = Host.message("OnLogin");
		assertEquals("0", message.getString("code"));
		assertEquals("u1", message.getString("openid"));
		// The session is the ID token Host builds as userId@clientId, so the client id asked for
		// here is WEB_CLIENT_ID.apps.googleusercontent.com.
		assertEquals("u1@WEB_CLIENT_ID.apps.googleusercontent.com", message.getString("session"));
		assertEquals("login success", message.getString("msg"));
	}

	@Test
	public void loginWithoutAnAccountFails() throws Exception {
		login(null);
		JSONObject message = Host.message("OnLogin");
		assertEquals("-1", message.getString("code"));
		assertEquals("login fail", message.getString("msg"));
		assertFalse(message.has("openid"));
	}

	@Test
	public void logoutAfterLoginSignsOut() throws Exception {
		login("u1");
		// Waits for the login to finish before logging out.
		Host.message("OnLogin");
		StarSDK.getInstance().logout();
		assertEquals("0", Host.message("OnLogout").getString("code"));
		// After logout the sign-in client must no longer be connected.
		assertFalse(GoogleConnectCB.getInstance().mGoogleSignInClient.isConnected());
	}
}
