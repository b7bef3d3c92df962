/*
 * Carries one email address for the existing-member check.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailBody {

    @SerializedName("email")
    String mEmail;

    public VerifyEmailBody(String email) {
        mEmail = email;
    }

}
