/*
 * Gson request body for an access request, sending name, email, organization id and error type
 * under snake_case JSON keys.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class AccessRequestBody {
    @SerializedName("name")
    String mName;

    @SerializedName("email")
    String mEmail;

    /**
     * Serialized as a JSON number, whereas EnterpriseVerifyBody sends organization_id as a string.
     */
    @SerializedName("organization_id")
    int mOrganization_id;

    @SerializedName("error_type")
    String mError_type;

    public AccessRequestBody(String name, String email, int organization_id, String error_type){
        this.mName=name;
        this.mEmail=email;
        this.mOrganization_id=organization_id;
        this.mError_type=error_type;
    }
}
