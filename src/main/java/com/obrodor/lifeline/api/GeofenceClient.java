/*
 * Retrofit 1 declarations for the geofence and global map endpoints; every one is a POST that
 * sends the auth token in the X-Auth-Token header and answers asynchronously through a callback.
 * Five of them take a request body class from this package, while statuspush puts the alert id in
 * the path and sends no body. The geofences and all calls share GeofencesResponse wrapped in
 * Response, while details and global details each return their own payload type.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Alert;
import com.obrodor.lifeline.model.DetailsNotifications;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GeofenceClient {
    /**
     * The alert id is the first path segment, with nothing before it.
     */
    @POST("/{alert_id}/statuspush")
    void statuspush(@Header("X-Auth-Token") String AUTH_TOKEN, @Path("alert_id") String alert_id, Callback<Alert> callback);

    /**
     * Takes a member id with an optional lat/lon pair; coordinates left unset go out as 0.0.
     */
    @POST("/geofences")
    void geofences(
            @Header("X-Auth-Token") String mAuthToken,
            @Body GeofencesBody geofencesBody,
            Callback<Response<GeofencesResponse>> callback
            );

    @POST("/geofence/all")
    void all(
            @Header("X-Auth-Token") String mAuthToken,
            @Body  GeofencesAllBody geofencesAllBody,
            Callback<Response<GeofencesResponse>> callback
    );

    @POST("/geofence/tracking")
    void tracking(
            @Header("X-Auth-Token") String mAuthToken,
            @Body GeofencesTrackingBody geofencesTrackingBody,
            Callback<Response> callback
    );

    /**
     * The reply wraps DetailsNotifications rather than a geofence list.
     */
    @POST("/geofence/details")
    void details(
            @Header("X-Auth-Token") String mAuthToken,
            @Body GeofenceDetailsBody geofenceDetailsBody,
            Callback<Response<DetailsNotifications>> callback
    );

    /**
     * Its body also carries coordinates and the member id, which GeofenceDetailsBody does not.
     */
    @POST("/global/details")
    void getGlobalDetails(
            @Header("X-Auth-Token") String mAuthToken,
            @Body GlobalDetailsBody mGlobalDetailsBody,
            Callback<Response<GlobalDetailsResponse>> callback
    );
}
