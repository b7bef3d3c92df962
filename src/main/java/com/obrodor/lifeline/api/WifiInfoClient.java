/*
 * Posts a member's network details, with the token in the X-Auth-Token header.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface WifiInfoClient {

    @POST("/network")
    void wifiInfoSave(@Header("X-Auth-Token") String token, @Body WifiInfoBody body, Callback<Response> cb);


}
