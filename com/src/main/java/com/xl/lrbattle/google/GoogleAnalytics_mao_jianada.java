/*
 * Sends the same event names and payloads through KochavaAnalytics and FacebookAnalytics as
 * GoogleAnalytics does, with one stateless static method for each game event.
 */
package com.xl.lrbattle.google;

import com.trxq.analytics.facebook.FacebookAnalytics;
import com.trxq.analytics.kochava.KochavaAnalytics;
import com.xl.data.StarExtendDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAnalytics_mao_jianada {
	
	// 支付金额
	public static void Purchase(StarExtendDataInfo info)
	{
		// Purchase fires only for a non-empty price, and only to KochavaAnalytics, with the JSON
		// text {"price": <price>}.
		if(info.purchase_price!=null && !info.purchase_price.equals(""))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("price",info.purchase_price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			KochavaAnalytics.Send("Purchase",json.toString());
		}
	}
	
	// 创建角色
	public static void CreateRole(StarExtendDataInfo info)
	{
		// Role creation sends two fixed events with no payload.
		KochavaAnalytics.Send("Registration Complete",null);
		FacebookAnalytics.Send("Registration",null);
	}
	
	// 等级提升
	public static void LvUp(StarExtendDataInfo info)
	{
		String userLv = info.userLv;
		// Every level sends Level_<lv>, for example "Level_14"; levels 8 and 14 also send a second
		// event to both services.
		FacebookAnalytics.Send("Level_" + userLv,null);

		if(userLv.equals("8"))
		{
			KochavaAnalytics.Send("Tutorial Complete",null);
			FacebookAnalytics.Send("TutorialComplete",null);
		}
		else if(userLv.equals("14"))
		{
			KochavaAnalytics.Send("Achievement",null);
			FacebookAnalytics.Send("Achievement",null);
		}
	}
	
	// 打开充值界面
	public static void OpenCharge(StarExtendDataInfo info)
	{
		KochavaAnalytics.Send("Add to Cart",null);
		FacebookAnalytics.Send("OpenShop",null);
	}
}
