/*
 * Fetches FAQ questions; the reply is parsed into the Response wrapper holding a list of
 * questions.
 */
package com.obrodor.lifeline.api;

import com.obrodor.lifeline.model.Question;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;

public interface SupportRequestClient {
    @GET("/questions")
    void getQuestionsFAQ(@Header("X-Auth-Token") String token, Callback<Response<List<Question>>> cb);
}
