/*
 * Gson request body carrying an email, a name and an optional phone under matching JSON keys.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class CheckEnterpriseBody {

    @SerializedName("email")
    String mEmail;

    @SerializedName("name")
    String mName;

    @SerializedName("phone")
    String mPhone;


    /**
     * Leaves phone null, and Gson by default omits null fields, so no phone key is sent.
     */
    public CheckEnterpriseBody(String email, String name){
        this.mEmail = email;
        this.mName = name;
    }

    public CheckEnterpriseBody(String email, String name, String phone){
        this.mEmail = email;
        this.mName = name;
        this.mPhone = phone;
    }
}
