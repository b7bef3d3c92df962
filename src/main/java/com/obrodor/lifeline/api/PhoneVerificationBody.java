/*
 * Request body for the phone check. carrier and caller are boxed Booleans, so a null flag is
 * accepted where a primitive boolean would not be.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class PhoneVerificationBody {

    @SerializedName("phone")
    String phone;
    @SerializedName("carrier")
    Boolean carrier;
    @SerializedName("caller")
    Boolean caller;


    public PhoneVerificationBody(String phone, Boolean carrier, Boolean caller) {
        this.phone = phone;
        this.carrier = carrier;
        this.caller = caller;
    }
}
