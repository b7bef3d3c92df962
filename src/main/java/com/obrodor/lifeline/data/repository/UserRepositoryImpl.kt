/*
 * Sends authentication requests to a remote API and returns the decoded replies. Each method
 * switches to the injected dispatcher, posts its credentials object as the request body through
 * the shared ApiClient's Ktor client, and decodes the reply into a ResponseKt wrapper. The class
 * keeps no state of its own between calls.
 */
package com.obrodor.lifeline.data.repository

import android.util.Log
import com.obrodor.lifeline.data.domain.UserRepository
import com.obrodor.lifeline.data.dto.AuthCredentials
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.SignInCredentials
import com.obrodor.lifeline.data.dto.SignInResponse
import com.obrodor.lifeline.data.dto.SignUpCredentials
import com.obrodor.lifeline.data.dto.User
import com.obrodor.lifeline.data.httpClient.ApiClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepositoryImpl(
    private val apiClient: ApiClient = ApiClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserRepository {

    /**
     * The argument type picks the overload: AuthCredentials go to the v4 member endpoint and
     * decode as a User payload, while SignInCredentials use the signIn below.
     */
    override suspend fun signIn(authCredentials: AuthCredentials): ResponseKt<User> {
        // The network call runs on the dispatcher (IO by default), and the decoded body becomes
        // this method's result.
        return withContext(dispatcher) {
            apiClient.ktorClient.post("v4/member/signin") {
                setBody(authCredentials)
            }.body<ResponseKt<User>>()
        }
    }

    override suspend fun signIn(signInCredentials: SignInCredentials): ResponseKt<SignInResponse> {
        return withContext(dispatcher) {
            Log.d("TEST", "signIn() called")
            apiClient.ktorClient.post("user/login") {
                setBody(signInCredentials)
            }.body<ResponseKt<SignInResponse>>()
        }
    }

    override suspend fun signUp(signUpCredentials: SignUpCredentials): ResponseKt<SignInResponse> {
        return withContext(dispatcher) {
            apiClient.ktorClient.post("user/register") {
                setBody(signUpCredentials)
                // Only signUp declares a form-URL-encoded body; both sign-in calls set no content
                // type here.
                contentType(ContentType.Application.FormUrlEncoded)
            }.body<ResponseKt<SignInResponse>>()
        }
    }
}
