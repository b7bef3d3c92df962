/*
 * Requests the English dictionary from "v3/dictionary/en" and takes the word list out of a
 * ResponseKt envelope. An error status or a null data field gives an empty list.
 */
package com.obrodor.lifeline.data.repository

import com.obrodor.lifeline.data.domain.DictionaryRepository
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.httpClient.ApiClient

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DictionaryRepositoryImpl(
    private val apiClient: ApiClient = ApiClient(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
)  : DictionaryRepository {
    /**
     * The request has no try/catch, so network and decoding exceptions reach the caller.
     */
    override suspend fun getDictionary(): List<String> {
       val response = apiClient.ktorClient.get {
            url("v3/dictionary/en")
        }
        // Error status codes yield an empty list
        if (response.status.value !in 0..399) {
            return emptyList()
        }
        return response.body<ResponseKt<List<String>>>().data ?: emptyList<String>()
    }
}
