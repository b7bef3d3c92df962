package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class GetCodeBody {
    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

    /**
     * The country code travels apart from the phone, unlike the lifeline calls that merge them.
     */
    @SerializedName("country_code")
    String countryCode;

    public GetCodeBody(String email, String phone, String countryCode) {
        this.email = email;
        this.phone = phone;
        this.countryCode = countryCode;
    }

}
