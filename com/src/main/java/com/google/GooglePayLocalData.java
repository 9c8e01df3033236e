/*
 * Extends PayLocal's saved record with the Play purchase JSON, its signature and a sign value.
 * SetJsonData reads them and toJson writes them under the same keys, so a record survives a toJson
 * then SetJsonData round trip.
 */
package com.google;

import com.xl.utils.PayLocal;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayLocalData extends PayLocal.SaveLocalData {
    public String purchaseData;
    public String sign;
    public String signature;

    @Override // com.xl.utils.PayLocal.SaveLocalData
    public boolean Finish() {
        // Counts as finished only once purchaseData is non-empty.
        return (this.purchaseData == null || this.purchaseData.equals("")) ? false : true;
    }

    @Override // com.xl.utils.PayLocal.SaveLocalData
    public void SetJsonData(JSONObject jSONObject) {
        super.SetJsonData(jSONObject);
        // optString yields an empty string for a missing key. A record parsed from pay's payload
        // therefore starts with empty purchaseData and is unfinished.
        this.purchaseData = jSONObject.optString("purchaseData");
        this.signature = jSONObject.optString("signature");
        this.sign = jSONObject.optString("sign");
    }

    @Override // com.xl.utils.PayLocal.SaveLocalData
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("purchaseData", this.purchaseData);
            json.put("signature", this.signature);
            json.put("sign", this.sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
