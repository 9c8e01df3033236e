/*
 * Maps game events to analytics calls in the same way as GoogleAnalytics, but uses
 * AppsFlayerAnalytics in place of Kochava, and Purchase also goes to FacebookAnalytics. Each
 * static method is stateless.
 */
package com.xl.lrbattle.google;

import com.trxq.analytics.appsflayer.AppsFlayerAnalytics;
import com.trxq.analytics.facebook.FacebookAnalytics;
import com.xl.data.StarExtendDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAnalytics_mao_oumei {

	// 支付金额
	public static void Purchase(StarExtendDataInfo info)
	{
		// A null or empty price sends nothing; otherwise both services get the same JSON text
		// {"price": <price>}.
		if(info.purchase_price!=null && !info.purchase_price.equals(""))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("price",info.purchase_price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppsFlayerAnalytics.Send("Purchase", json.toString());
			FacebookAnalytics.Send("Purchase", json.toString());
		}
	}

	// 创建角色
	public static void CreateRole(StarExtendDataInfo info)
	{
		AppsFlayerAnalytics.Send("Registration Complete",null);
		FacebookAnalytics.Send("Registration",null);
	}

	// 等级提升
	public static void LvUp(StarExtendDataInfo info)
	{
		String userLv = info.userLv;
		// The per-level event goes only to FacebookAnalytics; levels "8" and "14", matched as
		// text, also send a milestone event to both services.
		FacebookAnalytics.Send("Level_" + userLv,null);

		if(userLv.equals("8"))
		{
			AppsFlayerAnalytics.Send("Tutorial Complete", null);
			FacebookAnalytics.Send("TutorialComplete", null);
		}
		else if(userLv.equals("14"))
		{
			AppsFlayerAnalytics.Send("Achievement",null);
			FacebookAnalytics.Send("Achievement",null);
		}
	}

	// 打开充值界面
	public static void OpenCharge(StarExtendDataInfo info)
	{
		AppsFlayerAnalytics.Send("Add to Cart", null);
		FacebookAnalytics.Send("OpenShop",null);
	}
}
