/*
 * Retrofit 1 call that POSTs a GiftBody to /gift with the auth token header and returns the
 * Response through the callback.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface GiftClient {
    @POST("/gift")
    void giftApp(
            @Header("X-Auth-Token") String mAccessToken,
            @Body GiftBody mGiftBody,
            Callback<Response> callbackResponse);

}
