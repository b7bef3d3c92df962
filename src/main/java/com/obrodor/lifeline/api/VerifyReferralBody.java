/*
 * Body for referral code validation. The constructor's verification_code argument is sent under
 * the JSON key code.
 */
package com.obrodor.lifeline.api;

import com.google.gson.annotations.SerializedName;

public class VerifyReferralBody {

    @SerializedName("member_id")
    String mMember_id;
    @SerializedName("code")
    String mReferralCode;

    public VerifyReferralBody(String member_id, String verification_code) {
        mMember_id = member_id;
        mReferralCode = verification_code;
    }

}
