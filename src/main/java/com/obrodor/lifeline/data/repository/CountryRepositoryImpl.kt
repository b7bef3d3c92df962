/*
 * Fetches the country list from the "v3/countries" endpoint on the injected dispatcher. Every
 * failure becomes an empty list, so callers cannot tell an error apart from having no countries.
 */
package com.obrodor.lifeline.data.repository

import android.util.Log

import com.obrodor.lifeline.data.domain.CountryRepository
import com.obrodor.lifeline.data.dto.CountryKt
import com.obrodor.lifeline.data.httpClient.ApiClient

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryRepositoryImpl(
    private val apiClient: ApiClient = ApiClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CountryRepository {
    /**
     * withContext moves the request off the caller's thread, and the value of the try/catch
     * becomes the return value.
     */
    override suspend fun getCountryList(): List<CountryKt> = withContext(dispatcher) {
        try {
            val response = apiClient.ktorClient.get {
                url("v3/countries")
            }
            // Error status codes yield an empty list
            if (response.status.value in 0..399) {
                // A status such as 200 is decoded into the list, while 404 falls to the else
                // branch.
                response.body<List<CountryKt>>()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // Network, timeout and decoding exceptions are logged under the "KTOR" tag and then
            // swallowed.
            Log.e("KTOR", "getCountryList: ", e)
            emptyList()
        }

    }
}
