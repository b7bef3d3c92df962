/*
 * Loads metadata entries from "v1/meta" and decodes the body directly as a list, and an error
 * status gives an empty list.
 */
package com.obrodor.lifeline.data.repository

import com.obrodor.lifeline.data.domain.MetaDataRepository
import com.obrodor.lifeline.data.dto.MetaData
import com.obrodor.lifeline.data.httpClient.ApiClient

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MetaDataRepositoryImpl(
    private val httpClient: ApiClient = ApiClient(),
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MetaDataRepository {

    /**
     * Request and decoding exceptions propagate to the caller. The body must be a bare array, not
     * a ResponseKt envelope.
     */
    override suspend fun getMetaData(): List<MetaData> {

        val response = httpClient.ktorClient.get {
            url("v1/meta")
        }
        // Error status codes yield an empty list
        if (response.status.value !in 0..399) {
            return emptyList()
        }
        return response.body<List<MetaData>>()
    }
}
