/*
 * Gson request body pairing an email with a phone under the email and phone JSON keys.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class CheckEnterprisePhoneBody {
    @SerializedName("email")
    String mEmail;

    @SerializedName("phone")
    String mPhone;

    public CheckEnterprisePhoneBody(String email, String phone){
        this.mEmail = email;
        this.mPhone = phone;
    }
}
