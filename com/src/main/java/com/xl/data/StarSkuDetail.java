package com.xl.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the game shows it: id, price symbol, price and currency code.
 */
public class StarSkuDetail {
	public String fpid;
	public String price_info;
	public String price;
	public String currency;

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("fpid", fpid);
			json.put("price_info", price_info);
			json.put("price", price);
			json.put("currency", currency);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
