/*
 * Retrofit interface for lifeline calls. Each method sends the auth token in the X-Auth-Token
 * header and returns nothing directly, so its result arrives later through the Callback's success
 * or failure method.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.ContactSave;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface LifeLinesClient {

    @POST("/lifeline")
    void saveLifelines(@Header("X-Auth-Token") String token, @Body LifeLinesSaveBody body, Callback<Response<List<ContactSave>>> cb);

    /**
     * This is a GET, so only the path id and the token header reach the server.
     */
    @GET("/lifeline/{lifeline_id}/invitation")
    void resendRequest(@Path("lifeline_id") String lifelineId, @Header("X-Auth-Token") String token, Callback<Response> cb);

    @GET("/dictionary/en")
    void getDictionary(@Header ("X-Auth-Token") String token, Callback<Response<List<String>>> cb);

}
