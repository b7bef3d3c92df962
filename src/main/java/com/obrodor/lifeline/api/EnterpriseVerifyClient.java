/*
 * Retrofit 1 call that POSTs an EnterpriseVerifyBody to /member/enterprise with the auth token
 * header and returns the parsed Response through the callback.
 */
package com.obrodor.lifeline.api;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

public interface EnterpriseVerifyClient {
    @POST("/member/enterprise")
    void enterpriseMember(
            @Header("X-Auth-Token") String mAuthToken,
            @Body EnterpriseVerifyBody mEnterpriseVerifyBody,
            Callback<Response> callback
    );
}
