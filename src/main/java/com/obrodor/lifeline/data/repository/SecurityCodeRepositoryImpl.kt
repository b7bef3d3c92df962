/*
 * Handles member verification codes: requestCode POSTs a VerificationCodeRequest to the
 * verification endpoint, and validateCode POSTs the same request type to the validate endpoint and
 * gets a User back. Both run on the injected dispatcher, which is IO by default. Error statuses
 * become a ResponseKt built locally, and any other response body is parsed as ResponseKt.
 */
package com.obrodor.lifeline.data.repository

import com.obrodor.lifeline.data.domain.SecurityCodeRepository
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.User
import com.obrodor.lifeline.data.dto.VerificationCodeRequest
import com.obrodor.lifeline.data.httpClient.ApiClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecurityCodeRepositoryImpl(
    private val apiClient: ApiClient = ApiClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SecurityCodeRepository {

    override suspend fun requestCode(verificationCode: VerificationCodeRequest): ResponseKt<Unit> =
        withContext(dispatcher) {
            val response = apiClient.ktorClient.post("v3/member/verification") {
                setBody(verificationCode)
            }
            // Any status below 400 is treated as success and its body is parsed
            if (response.status.value !in 0..399) {
                // Unit carries no payload, so a 429, for example, becomes ResponseKt(false, 429,
                // "", Unit).
                return@withContext ResponseKt(false, response.status.value, "", Unit)
            }
            return@withContext response.body<ResponseKt<Unit>>()
        }

    override suspend fun validateCode(verificationCode: VerificationCodeRequest): ResponseKt<User> =
        withContext(dispatcher) {
            val response = apiClient.ktorClient.post("v3/member/validate") {
                setBody(verificationCode)
            }
            // This is the same status check as in requestCode, so statuses of 400 and above skip
            // body parsing.
            if (response.status.value !in 0..399) {
                // No User exists on failure, so the data slot is null and callers must handle a
                // missing User.
                return@withContext ResponseKt<User>(false, response.status.value, "", null)
            }
            // On success, the parsed ResponseKt<User> is returned as the server sent it.
            return@withContext response.body<ResponseKt<User>>()
        }
}
