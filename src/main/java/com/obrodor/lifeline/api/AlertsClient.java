/*
 * Retrofit 1 declarations for alert lookups: each GET sends the auth token as the X-Auth-Token
 * header, places the alert id in the URL path, and returns asynchronously through a callback typed
 * for that endpoint.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Alert;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface AlertsClient {
    @GET("/alert/status/{id}")
    void statusAlert(@Header("X-Auth-Token") String AUTH_TOKEN, @Path("id") String alert_id, Callback<Response> callback);

    @GET("/reports/{alert_id}")
    void getAlert(@Header("X-Auth-Token") String authToken, @Path("alert_id") String alertId, Callback<Alert> callback);

    @GET("/reports/{alert_id}/verify")
    void verifyAlert(@Header("X-Auth-Token") String authToken, @Path("alert_id") String alertId, Callback<JSONObject> callback);
}
