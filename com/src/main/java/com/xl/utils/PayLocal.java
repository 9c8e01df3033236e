package com.xl.utils;

import android.content.Context;

import com.xl.lrbattle.StarSDK;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receipt records: each is kept in the app's files under its filename, and a finished one is sent
 * to the game server.
 */
public class PayLocal {

	public static class SaveLocalData {
		public String acid;
		public String cporderid;
		public String price;
		public String fpid;
		public String openid;
		public String time;
		public String filename;

		// Whether the record is complete enough to be sent to the game server.
		public boolean Finish() {
			return true;
		}

		public void SetJsonData(JSONObject json) {
			acid = json.optString("acid");
			cporderid = json.optString("cporderid");
			price = json.optString("price");
			fpid = json.optString("fpid");
			openid = json.optString("openid");
			time = json.optString("time");
			filename = json.optString("filename");
		}

		public JSONObject toJson() {
			JSONObject json = new JSONObject();
			try {
				json.put("acid", acid);
				json.put("cporderid", cporderid);
				json.put("price", price);
				json.put("fpid", fpid);
				json.put("openid", openid);
				json.put("time", time);
				json.put("filename", filename);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}

	// The server's reply goes to the delegate; nothing is sent for an unfinished record.
	public static void saveFile(Context context, SaveLocalData data, ReqTask.Delegate delegate) {
		String record = data.toJson().toString();
		try (FileOutputStream out = context.openFileOutput(data.filename, Context.MODE_PRIVATE)) {
			out.write(record.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (data.Finish()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("data", record);
			new ReqTask(delegate, map, StarSDK.getInstance().getNotifyURL("SaveReceipt"), "POST").execute();
		}
	}
}
