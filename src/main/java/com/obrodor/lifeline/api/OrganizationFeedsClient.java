/*
 * Fetches the feed entries of one organization. The organization id fills the path placeholder and
 * the token goes in the X-Auth-Token header.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.OrganizationFeeds;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public interface OrganizationFeedsClient {

    @GET("/organization/{organization_id}/feeds")
    void getOrganizationFees(@Path("organization_id") String organizationId,@Header("X-Auth-Token") String token, Callback<Response<List<OrganizationFeeds>>> cb);

}
