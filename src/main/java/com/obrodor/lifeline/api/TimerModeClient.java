/*
 * Two calls act on an alert identified by the uuid in the path. One posts a new minute count and
 * the other triggers panic with a GET; both callbacks receive the raw HTTP response.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TimerModeClient {

    @POST("/alert/{uuid}/minutes")
    void updateTime(@Path("uuid") String uuid, @Header("X-Auth-Token") String xAuthToken, @Body TimerModeBody body, Callback<retrofit.client.Response> cb);

    @GET("/alert/{uuid}/panic")
    void panic (@Path("uuid") String uuid, @Header("X-Auth-Token") String xAuthToken, Callback<retrofit.client.Response> cb);

}
