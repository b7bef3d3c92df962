// Plain stand-in for Play Billing's SkuDetails (com.android.billingclient): the Play Store app that
// serves billing is absent on these machines. A product as the store describes it in JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final String mOriginalJson;
    private final JSONObject mParsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mOriginalJson = jsonSkuDetails;
        mParsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

}
