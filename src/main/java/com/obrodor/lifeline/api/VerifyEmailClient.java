/*
 * Posts an email address to the existing-member endpoint; the reply arrives in the callback as a
 * Response with no type argument.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface VerifyEmailClient {

    @POST("/member/existing")
    void verifyEmail(@Header("X-Auth-Token") String xAuthToken, @Body VerifyEmailBody body, Callback<Response> cb);

}
