package com.xl.lrbattle;

import android.app.Activity;

import com.google.PayInfo;
import com.unity3d.player.UnityPlayer;
import com.xl.data.StarExtendDataInfo;
import com.xl.data.StarSDKLoginType;
import com.xl.lrbattle.google.StarSDK_google;
import com.xl.utils.ReqTask;
import com.xl.utils.StarUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK core that the Unity game calls through getInstance(). The channel subclass does the work
 * in the On...Handler hooks; every result goes back to the game as a UnitySendMessage to the
 * object "StarSDK", carrying its values as JSON.
 */
public abstract class StarSDK {
	public static final String UNITY_OBJECT = "StarSDK";

	private static StarSDK _instance;

	// The game's activity, set when it is created; the hooks start their screens from it.
	public static Activity currentActivity;

	public PayInfo payInfo;
	public StarExtendDataInfo extendInfo;

	public static StarSDK getInstance() {
		if (_instance == null) {
			_instance = new StarSDK_google();
		}
		return _instance;
	}

	protected abstract void OnLoginHandlerByType(String type);

	protected abstract void OnLogoutHandler();

	protected abstract void OnPayHandler();

	protected abstract void OnCheckOrderSuccessHandler();

	protected abstract void OnSubmitExtendDataHandler();

	protected abstract void OnGetSkuDetailsHandler(String[] skuList);

	public abstract String SdkPayVersion();

	// The game's entries

	public void login() {
		loginByType(StarSDKLoginType.LoginType_None);
	}

	public void loginByType(String type) {
		OnLoginHandlerByType(type);
	}

	public void logout() {
		OnLogoutHandler();
	}

	// order: {"cporderid", "fpid", "price", "openid"}
	public void pay(String order) throws JSONException {
		JSONObject json = new JSONObject(order);
		payInfo = new PayInfo();
		payInfo.cporderid = json.getString("cporderid");
		payInfo.fpid = json.getString("fpid");
		payInfo.price = json.getString("price");
		payInfo.openid = json.getString("openid");
		OnPayHandler();
	}

	public void checkOrder() {
		OnCheckOrderSuccessHandler();
	}

	// skuList: a JSON array of product ids
	public void getSkuDetails(String skuList) throws JSONException {
		JSONArray json = new JSONArray(skuList);
		String[] skus = new String[json.length()];
		for (int i = 0; i < skus.length; i++) {
			skus[i] = json.getString(i);
		}
		OnGetSkuDetailsHandler(skus);
	}

	// data: {"type", "userLv", "purchase_price"}
	public void submitExtendData(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		extendInfo = new StarExtendDataInfo();
		extendInfo.type = json.getString("type");
		extendInfo.userLv = json.optString("userLv");
		extendInfo.purchase_price = json.optString("purchase_price");
		OnSubmitExtendDataHandler();
	}

	// The game server

	// Every endpoint of the game server lies under the manifest's StarServerURL.
	public String getNotifyURL(String name) {
		return StarUtils.getObjectFromApplicationMetaData(currentActivity, "StarServerURL") + name;
	}

	// Posts the order; the server's JSON reply carries its sign as "ext".
	protected void GenOrder(ReqTask.Delegate delegate, String order) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data", order);
		new ReqTask(delegate, map, getNotifyURL("GenOrder"), "POST").execute();
	}

	// Messages to the game

	public void SendInitMessage(String code) {
		send("OnInit", code);
	}

	public void SendLoginMessage(String code, String openid, String session, String msg) {
		send("OnLogin", code, "openid", openid, "session", session, "msg", msg);
	}

	public void SendLogoutMessage(String code) {
		send("OnLogout", code);
	}

	public void SendPayMessage(String code, String msg) {
		send("OnPay", code, "msg", msg);
	}

	public void SendPayCancelMessage(String code) {
		send("OnPayCancel", code);
	}

	public void SendCheckOrderMessage(String code) {
		send("OnCheckOrder", code);
	}

	public void SendSkuDetailsMessage(String code, List<JSONObject> items) {
		send("OnSkuDetails", code, "items", new JSONArray(items));
	}

	// values: name, value, name, value...; a null value leaves its name out.
	private static void send(String method, String code, Object... values) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			for (int i = 0; i < values.length; i += 2) {
				json.put((String) values[i], values[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, json.toString());
	}
}
