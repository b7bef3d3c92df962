/*
 * Retrofit 1 GET of /countries with the auth token header, delivering the parsed Country list to
 * the callback asynchronously.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Country;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;

public interface CountriesClient {

    @GET("/countries")
    void getCountries(
            @Header("X-Auth-Token") String mAccessToken,
            Callback<List<Country>> countriesResponse);

}
