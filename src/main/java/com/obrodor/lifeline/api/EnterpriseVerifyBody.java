/*
 * Gson request body pairing an email with an organization id for the enterprise member check.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class EnterpriseVerifyBody {

    @SerializedName("email")
    String mEmail;

    /**
     * Held and sent as a string, unlike the numeric organization_id in AccessRequestBody.
     */
    @SerializedName("organization_id")
    String mOrganization_id;

    public EnterpriseVerifyBody(String email, String organization_id){
        this.mEmail = email;
        this.mOrganization_id=organization_id;
    }
}
