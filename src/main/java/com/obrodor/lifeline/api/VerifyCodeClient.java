/*
 * getCode and checkCode post the same body type to different endpoints, and only checkCode parses
 * a Member from the reply. validateReferralCode posts a referral body to a third endpoint.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Member;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface VerifyCodeClient {

    @POST("/member/verification")
    void getCode(@Header("X-Auth-Token") String xAuthToken, @Body VerifyCodeBody body, Callback<Response> cb);

    @POST("/member/validate")
    void checkCode(@Header("X-Auth-Token") String xAuthToken, @Body VerifyCodeBody body, Callback<Response<Member>> cb);

    @POST("/code/validate")
    void validateReferralCode(@Header("X-Auth-Token") String xAuthToken, @Body VerifyReferralBody body, Callback<Response> cb);
}
