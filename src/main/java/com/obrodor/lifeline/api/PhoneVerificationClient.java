/*
 * Posts a number for phone verification. PhoneController reads the status code in the reply to
 * decide whether the number counts as verified.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.PhoneVerification;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface PhoneVerificationClient {

    @POST("/phone/verification")
    void phoneCheck(@Header("X-Auth-Token") String token, @Body PhoneVerificationBody body, Callback<Response<PhoneVerification>> cb);


}
