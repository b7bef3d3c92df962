package com.obrodor.lifeline.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase whose signature IabHelper has verified: the purchase JSON exactly as the store
 * signed it, and its signature. Callers forward both to the server as the receipt.
 */
public class Purchase {
    private final String mOrderId;
    private final String mToken;
    private final String mOriginalJson;
    private final String mSignature;

    Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // "" when the store gave no order id; callers then build a receipt id from the token.
        mOrderId = o.optString("orderId");
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
