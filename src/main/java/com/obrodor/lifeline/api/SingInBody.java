/*
 * Gson request body for signing in, sending an email, a phone and a separate country code under
 * the email, phone and country_code keys.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class SingInBody {
    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

    @SerializedName("country_code")
    String countryCode;

    public SingInBody(String email, String phone, String countryCode) {
        this.email = email;
        this.phone = phone;
        this.countryCode = countryCode;
    }

}
