/*
 * Turns game events (role creation, level-ups, purchases, opening the shop) into named events for
 * Kochava and Facebook analytics, each static method sending on its own with no shared state.
 */
package com.xl.lrbattle.google;

import com.trxq.analytics.facebook.FacebookAnalytics;
import com.trxq.analytics.kochava.KochavaAnalytics;
import com.xl.data.StarExtendDataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAnalytics {
	// 创建角色
	public static void CreateRole(StarExtendDataInfo data) {
	    KochavaAnalytics.Send("Registration Complete", null);
	    FacebookAnalytics.Send("Registration", null);
	}
    // 升级事件
    public static void LvUp(StarExtendDataInfo data) {
        String userLv = data.userLv;
        
        // Every level sends a Level_ event, so userLv "8" sends Level_8 plus the tutorial events;
        // userLv must be non-null because equals is called on it next.
        FacebookAnalytics.Send("Level_" + userLv, null);
        if (userLv.equals("8")) {
            KochavaAnalytics.Send("Tutorial Complete", null);
            FacebookAnalytics.Send("TutorialComplete", null);
        } else if (userLv.equals("14")) {
            KochavaAnalytics.Send("Achievement", null);
            FacebookAnalytics.Send("Achievement", null);
        }
    }
	// 购买事件
	public static void Purchase(StarExtendDataInfo extendInfo) {
	    // A null or empty price sends no Purchase event at all.
	    if(extendInfo.purchase_price != null && !extendInfo.purchase_price.equals("")){
          JSONObject jo = new JSONObject();
          try {
              jo.put("price", extendInfo.purchase_price);
          } catch (JSONException e) {
              e.printStackTrace();
          }
          KochavaAnalytics.Send("Purchase", jo.toString());
      }
    }
	// 打开商城
	public static void OpenCharge(StarExtendDataInfo extendInfo) {
	    KochavaAnalytics.Send("Add to Cart", null);
	    FacebookAnalytics.Send("OpenShop", null);
	}

}
