/*
 * Implements the StarSDK hooks for the Google store: login, logout, pay, order check,
 * extended-data analytics and SKU lookup. Each hook delegates to GoogleBridge and reports its
 * result through the base class's Send*Message methods. A successful payment, login or order check
 * ends in detailPayment2, which asks the server's PayGoogle notify URL and sends pay success only
 * on a "SUCCESS" reply. The static openid holds the id from the last successful login for the
 * order check. SKU lookup rewrites each store price string into a currency symbol and a plain
 * dotted number.
 */
package com.xl.lrbattle.google;

import android.util.Log;

import com.google.GoogleBridge;
import com.google.GooglePayLocalData;
import com.google.PayInfo;
import com.google.util.SkuDetails;
import com.trxq.analytics.facebook.FacebookAnalytics;
import com.trxq.analytics.kochava.KochavaAnalytics;
import com.xl.data.StarSDKLoginType;
import com.xl.data.StarSkuDetail;
import com.xl.lrbattle.StarSDK;
import com.xl.utils.ReqTask;
import com.xl.utils.StarUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSDK_google extends StarSDK {

	/**
	 * Set on each successful login and read by OnCheckOrderSuccessHandler. It stays null until a
	 * login succeeds, and because it is static, all instances share it.
	 */
	private static String openid = null;

	@Override
	protected void OnLoginHandlerByType(String type) 
	{
		System.out.println("OnLoginHandlerByType");
		// Only the None and Google login types reach GoogleBridge; any other type returns without
		// sending a login message.
		if(type.equals(StarSDKLoginType.LoginType_None) || type.equals(StarSDKLoginType.LoginType_Google))
		{
			GoogleBridge.getInstance().doLogin(currentActivity,new GoogleBridge.GoogleBridge_LogincallBack() 
			{
				@Override
				public void Success(String openid, String session, String extra) 
				{
					// After login is reported, detailPayment2 queries the pay notify endpoint for
					// this openid, so a "SUCCESS" reply sends a pay-success message even though no
					// pay was started here.
					StarSDK_google.openid = openid;
					SendLoginMessage("0", openid, session, extra);
					detailPayment2(StarSDK_google.openid);

				}
				
				@Override
				public void Logout(String returnMsg)
				{
					SendLogoutMessage("0");
				}

				@Override
				public void Fail(String returnMsg) 
				{
					SendLoginMessage("-1", null, null, returnMsg);
				}

				@Override
				public void Cancel() {
					// A cancelled sign-in restarts login through the base class instead of sending
					// a fail message.
					StarSDK_google.this.login();
				}
			});
		}
	}

	@Override
	protected void OnLogoutHandler() 
	{
		GoogleBridge.getInstance().doLogout();
		SendLogoutMessage("0");
	}

	@Override
	protected void OnPayHandler() {

		// The checkout events fire before the order is generated, so they are sent even when
		// GenOrder later fails.
		KochavaAnalytics.Send("Checkout Start", null);
		FacebookAnalytics.Send("CheckoutStart", null);
		// These four pay fields form the GenOrder request body.
		JSONObject para = new JSONObject();
		try {
			para.put("cporderid", payInfo.cporderid);
			para.put("fpid",payInfo.fpid);
			para.put("price",payInfo.price);
			para.put("openid",payInfo.openid);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		GenOrder(new ReqTask.Delegate() {
			@Override
			public void execute(String result) {
                try {
                    // If result is not JSON, the catch below reports "-1" with "GenOrder fail".
                    // The server's "ext" field becomes the pay sign, and optString gives "" when
                    // it is absent.
                    JSONObject respJson = new JSONObject(result);
                    Log.e("SDK", respJson.optString("ext"));
                    // A new PayInfo takes the four request fields from the base class's payInfo
                    // and adds the sign.
                    PayInfo payinfo = new PayInfo();
                    payinfo.cporderid = payInfo.cporderid;
                    payinfo.fpid = payInfo.fpid;
                    payinfo.price = payInfo.price;
                    payinfo.openid = payInfo.openid;
                    payinfo.sign = respJson.optString("ext");
                    GoogleBridge.getInstance().doPay(StarSDK_google.currentActivity, payinfo, new GoogleBridge.GoogleBridge_PaycallBack() {
                        @Override
                        public void Success(String json, String extra) {
                            JSONObject respJson = null;
                            try {
                                respJson = new JSONObject(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Success sends no pay message here: the openid read from the purchase
                            // JSON goes to detailPayment2, which reports success only once the
                            // server replies "SUCCESS".
                            GooglePayLocalData localData = new GooglePayLocalData();
                            localData.SetJsonData(respJson);
                            detailPayment2(localData.openid);
                        }

                        @Override
                        public void Fail(String returnMsg) {
                            SendPayMessage("-1", returnMsg);
                        }

                        @Override
                        public void Cancel() {
                            // Cancel goes out as a separate cancel message with code "0", apart
                            // from the "-1" fail path.
                            SendPayCancelMessage("0");
                        }

                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    SendPayMessage("-1", "GenOrder fail");
                }
			}
		}, para.toString());
	}

	@Override
	protected void OnCheckOrderSuccessHandler() {
		
		GoogleBridge.getInstance().doCheckOrder(currentActivity, new GoogleBridge.GoogleBridge_CheckOrdercallBack() {

			@Override
			public void Success(boolean sucess) 
			{
				// A passed check sends no check-order message; it asks detailPayment2 with the
				// last login's openid, while a failed check reports "-1".
				if(sucess==true)
				{
					detailPayment2(openid);
				}
				else
				{
					SendCheckOrderMessage("-1");
				}
			}
		});
	}

	@Override
	protected void OnSubmitExtendDataHandler() 
	{
		// Type names must match exactly; an unknown type does nothing. All four types go to
		// GoogleAnalytics.
		String type = extendInfo.type;

		if(type.equals("Type_CreateRole"))
		{
			GoogleAnalytics.CreateRole(extendInfo);
		}
		else if(type.equals("Type_LvUp"))
		{
			GoogleAnalytics.LvUp(extendInfo);
		}
		else if(type.equals("Type_Purchase"))
		{
			GoogleAnalytics.Purchase(extendInfo);
		}
		else if(type.equals("Type_OpenCharge"))
		{
			GoogleAnalytics.OpenCharge(extendInfo);
		}
			
	}

	@Override
	protected void OnGetSkuDetailsHandler(String[] skuList) 
	{
		ArrayList<String> skuIds = new ArrayList<>();
		// doGetSku takes an ArrayList, so the array is copied into one.
		skuIds.addAll(Arrays.asList(skuList));
		
		GoogleBridge.getInstance().doGetSku(currentActivity, skuIds, new GoogleBridge.GoogleBridge_GetSkucallBack() {
			
			@Override
			public void Success(ArrayList<SkuDetails> list) 
			{
				List<JSONObject> out = new ArrayList<>();
				for (SkuDetails item : list) 
				{
					String price = item.getPrice();
                    // Example: "€4,99" with EUR keeps its comma (two digits follow), becomes
                    // "€4.99", finds no locale, and the else branch gives priceInfo "€" and price
                    // "4.99".
                    Locale currentLocale = findLocale(price);
                    // "$" stays the symbol when no number is found in the text, or when nothing
                    // but the number is there.
                    String priceInfo = "$";

                    // A separator not followed by just the currency's decimal digits groups thousands
                    // ("₩12,000", "$1,299.00") and goes; then commas become dots, so "4,99" reads as
                    // "4.99" in both branches.
                    int decimals = Currency.getInstance(item.getPriceCurrencyCode()).getDefaultFractionDigits();
                    price = price.replaceAll("[,.](?![0-9]{" + decimals + "}(?![0-9]|[,.][0-9]))", "").replace(",", ".");

                    if(currentLocale!=null)
                    {
                        Currency currency = Currency.getInstance( currentLocale );
                        // getSymbol uses the default locale, so the same currency may show a
                        // different symbol on another device.
                        priceInfo = currency.getSymbol();
                        // All text before the number goes, as the store may write more than the
                        // symbol ("US$0.99").
                        price = price.replaceAll("^[^0-9]*", "");

                        try {
                            // The number has dots for decimals and no grouping by now. If parsing
                            // fails, price keeps that text.
                            Number number = NumberFormat.getNumberInstance(Locale.US).parse(price);
                            // Always gives two decimals, for example 1299 becomes "1299.00".
                            price = String.format("%.2f",number.doubleValue());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // String.format above uses the default locale, which may write a comma
                        // decimal; this turns it back into a dot.
                        price = price.replace(",",".");
                    }
                    else
                    {
                        // split the numeric part from the currency symbol
                        String regEx="[0-9]*\\.?[0-9]+";
                        Pattern p = Pattern.compile(regEx);
                        Matcher matcher = p.matcher(price);

                        if(matcher.find())
                        {
                            // The symbol is whatever text is left once the number is removed, for
                            // example "€" from "€4.99".
                            priceInfo = price.replace(matcher.group(),"");
                            price = matcher.group();

                            if(priceInfo.equals(""))
                                priceInfo = "$";
                        }
                    }



					StarSkuDetail detail = new StarSkuDetail();
					detail.fpid = item.getSku();
					detail.price_info = priceInfo;
					detail.price = price;
					detail.currency = item.getPriceCurrencyCode();
					// One JSON object is made per SKU, in the order the bridge returned them.
					out.add(detail.toJson());
				}
				
				// Sent once with all items. If the lookup fails, an empty list goes with "-1".
				SendSkuDetailsMessage("0", out);
			}
			
			@Override
			public void Fail(String returnMsg) 
			{
				SendSkuDetailsMessage("-1", new ArrayList<JSONObject>());
			}
		});
	}

	@Override
	public String SdkPayVersion() {
		return "v2";
	}

	/**
	 * Sends a GET to the PayGoogle notify URL with openid and acid. Only an exact "SUCCESS" body
	 * sends pay success "0"; any other reply is only logged, so no fail message comes from here.
	 */
	public void detailPayment2(String openid) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("openid", openid);
		map.put("acid", StarUtils.getACId(currentActivity));
		new ReqTask(new ReqTask.Delegate() {
			@Override
			public void execute(String result) {
				Log.e("SDK", "Google.detailPayment2:" + result);
				if (result.equals("SUCCESS")) {
					SendPayMessage("0", "pay success");
				}
			}
		}, map, getNotifyURL("PayGoogle"), "GET").execute();
	}

	// Finds a locale that has a currency and whose country code starts the price text
	private static Locale findLocale(String price) {
        Locale result = null;
        // Locales are checked in the order getAvailableLocales returns them, and the first match
        // wins.
        for (Locale l : Locale.getAvailableLocales()) {
            try {
                // throws for locales without a currency
                Currency.getInstance(l);

                // Because locales with no country are skipped by the throw above, the empty
                // country code, which every price starts with, can never match.
                if (price.startsWith(l.getCountry())) {
                    result = l;
                    break;
                }
            }
            catch (Exception e) {
            }
        }

        return result;
    }
}
