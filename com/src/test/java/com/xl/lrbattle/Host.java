package com.xl.lrbattle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.util.IabHelper;
import com.xl.lrbattle.google.UnityPlayerActivity;
import com.xl.server.GameServer;
import com.xl.utils.StarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The hosts' part for tests and the example: the game server stand-in, Android starting the app's
 * activities and the screens' results, and what Unity receives.
 */
public class Host {
	public final GameServer server;
	public final ActivityController<UnityPlayerActivity> launcher;

	// Starts the game server, then the launcher as Android does.
	public Host() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		server = new GameServer(Uri.parse(StarUtils.getObjectFromApplicationMetaData(app, "StarServerURL").toString()).getPort());
		launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	// Lets the requests under way finish first: Robolectric's reset would leave them blocking
	// the requests of the next test.
	public void stop() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		launcher.pause().stop().destroy();
		server.stop();
	}

	// Creates the activity of this type that the SDK started next.
	public static <T extends Activity> T startNext(Class<T> type) {
		Intent next = waitFor(() -> {
			for (Intent started; (started = shadowOf(StarSDK.currentActivity).getNextStartedActivity()) != null; ) {
				if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
					return started;
				}
			}
			return null;
		});
		return Robolectric.buildActivity(type, next).setup().get();
	}

	// The sign-in screen's result: with userId, an account whose ID token is for the web client id
	// it was asked for.
	public static void signIn(Activity login, String userId) {
		Intent result = new Intent();
		if (userId != null) {
			String clientId = shadowOf(login).peekNextStartedActivityForResult().intent.getStringExtra("serverClientId");
			result.putExtra(GoogleSignInAccount.ID, userId).putExtra(GoogleSignInAccount.ID_TOKEN, userId + "@" + clientId)
					.putExtra(GoogleSignInAccount.EMAIL, userId + "@example.com");
		}
		answer(login, Activity.RESULT_OK, result);
	}

	// The store screen's result, with a purchase of what it was asked for when paid.
	public static void store(Activity pay, int resultCode, boolean paid) throws Exception {
		Intent request = shadowOf(pay).peekNextStartedActivityForResult().intent;
		Intent result = new Intent();
		if (paid) {
			result.putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, purchase(request.getStringExtra("sku"), request.getStringExtra("developerPayload")))
					.putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "signature");
		}
		answer(pay, resultCode, result);
	}

	public static String purchase(String sku, String payload) throws Exception {
		return new JSONObject().put("productId", sku).put("orderId", "GPA.1").put("purchaseToken", "token")
				.put("purchaseState", 0).put("developerPayload", payload).toString();
	}

	private static void answer(Activity activity, int resultCode, Intent result) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, resultCode, result);
	}

	// The latest message the game received through this method, waiting for it.
	public static JSONObject message(String method) throws Exception {
		String prefix = StarSDK.UNITY_OBJECT + "." + method + " ";
		return new JSONObject(waitFor(() -> {
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
			for (int i = logs.size() - 1; i >= 0; i--) {
				if (logs.get(i).msg.startsWith(prefix)) {
					return logs.get(i).msg.substring(prefix.length());
				}
			}
			return null;
		}));
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	// Runs the main looper until the value is there, as the app's replies come from the server.
	public static <T> T waitFor(Supplier<T> value) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T found = value.get();
			if (found != null) {
				return found;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				fail("interrupted");
			}
		}
		fail("nothing came in 5 s");
		return null;
	}
}
