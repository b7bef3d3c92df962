package com.obrodor.lifeline.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store describes it. toString() gives "SkuDetails:" followed by the store's
 * JSON; RenewalActivity cuts those 11 characters off and parses the rest.
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final String mJson;

    SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(jsonSkuDetails);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
    }

    String getSku() {
        return mSku;
    }

    /** The formatted price with its currency, as the store shows it. */
    public String getPrice() {
        return mPrice;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
