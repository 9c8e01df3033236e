/*
 * Turns game events carried by a StarExtendDataInfo into analytics events. Each static method
 * sends fixed event names through KochavaAnalytics and FacebookAnalytics and keeps no shared
 * state. Only Purchase sends a payload, which is a JSON object holding the price text.
 */
package com.xl.lrbattle.google;

import com.trxq.analytics.facebook.FacebookAnalytics;
import com.trxq.analytics.kochava.KochavaAnalytics;
import com.xl.data.StarExtendDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAnalytics {

	// 支付金额
	public static void Purchase(StarExtendDataInfo info)
	{
		// A null or empty price sends nothing; any other price string is put into the JSON
		// unchanged.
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
		KochavaAnalytics.Send("Registration Complete",null);
		FacebookAnalytics.Send("Registration",null);
	}

	// 等级提升
	public static void LvUp(StarExtendDataInfo info)
	{
		String userLv = info.userLv;
		FacebookAnalytics.Send("Level_" + userLv,null);
		
		// Levels are compared as text, so "08" does not match "8".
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
