/*
 * Fetches a member's notifications. The callback receives a bare ArrayList of alerts, not the
 * Response wrapper, so the reply is parsed as a JSON array.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Alert;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface NotificationsClient {

    @GET("/v3/member/{id}/notifications")
    void getNotifications(@Header("X-Auth-Token") String xAuthToken, @Path("id") String memberId, Callback<ArrayList<Alert>> cb);

}
