/*
 * Pairs a member id with a verification code and is used both to request a code and to check one.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeBody {

    @SerializedName("member_id")
    String mMember_id;
    @SerializedName("verification_code")
    String mVerificationCode;

    public VerifyCodeBody(String member_id, String verification_code) {
        mMember_id = member_id;
        mVerificationCode = verification_code;
    }

}
