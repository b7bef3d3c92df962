/*
 * Posts a report. The callback receives the raw HTTP response, so no reply body is parsed into a
 * model.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface ReportsClient {
    @POST("/reports")
    void createReport(@Header("X-Auth-Token") String token, @Body ReportsBody body, Callback<retrofit.client.Response> cb);
}
