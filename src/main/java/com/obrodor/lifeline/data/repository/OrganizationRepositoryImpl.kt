/*
 * Fetches the organizations linked to a user by POSTing the OrganizationUser to the enterprise
 * check endpoint through the shared Ktor client. The request runs on the injected dispatcher,
 * which is IO by default. Error statuses return a ResponseKt built locally instead of parsing the
 * response body.
 */
package com.obrodor.lifeline.data.repository

import com.obrodor.lifeline.data.domain.OrganizationRepository
import com.obrodor.lifeline.data.dto.OrganizationKt
import com.obrodor.lifeline.data.dto.OrganizationUser
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.httpClient.ApiClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Both dependencies have defaults but can be passed in, so a test can supply its own ApiClient and
 * dispatcher.
 */
class OrganizationRepositoryImpl(
    private val apiClient: ApiClient = ApiClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrganizationRepository {

    override suspend fun getOrganizations(organizationUser: OrganizationUser): ResponseKt<List<OrganizationKt>> =
        withContext(dispatcher) {
            val response = apiClient.ktorClient.post("v3/member/enterprise/check") {
                setBody(organizationUser)
            }
            // Any status below 400 is treated as success and its body is parsed
            if (response.status.value !in 0..399) {
                // For example, a 404 yields ResponseKt(false, 404, "", emptyList()), so callers
                // still get a non-null list.
                return@withContext ResponseKt(false, response.status.value, "", emptyList())
            }
            // The generic type argument tells Ktor which ResponseKt shape to deserialize from the
            // body.
            return@withContext response.body<ResponseKt<List<OrganizationKt>>>()
        }
}
