/*
 * Retrofit 1 call that POSTs an AccessRequestBody to /admin/request with the auth token header and
 * delivers the parsed Response to the callback asynchronously.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface AccessRequestClient {
    @POST("/admin/request")
    void requestAccess(
            @Header("X-Auth-Token") String mAuthToken,
            @Body AccessRequestBody mAccessRequestBody,
            Callback<Response> callback
    );
}
