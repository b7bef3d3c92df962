package com.obrodor.lifeline.data.httpClient

import com.obrodor.lifeline.Constants
import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.util.SharedPreferencesConstants

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Ktor client of the repositories. Paths are relative to the chosen environment's base; every
 * request carries X-Auth-Token like the Retrofit and Volley calls. All ApiClient instances share
 * one HttpClient, and the environment and token are read again for each request, so a new choice
 * in the environment selector applies at once.
 */
class ApiClient {
    val ktorClient: HttpClient
        get() = sharedClient

    companion object {
        // The server's envelopes carry more keys than the dtos; the Java envelope twin also shows
        // status_code/success as strings, which lenient parsing accepts.
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        fun selectedEnvironment(): LLREnvironment {
            val settings = LifeLineApp.settings
            return LLREnvironment.fromPrefName(
                settings?.getString(SharedPreferencesConstants.KEY_API_SERVER, LLREnvironment.PRODv8.prefName)
            )
        }

        // A body without a content type goes out as JSON (ContentNegotiation skips bodies
        // without one); a @Serializable body marked form-urlencoded (user/register) is sent as
        // its top-level fields, leaving out nulls.
        private val serializableBodies = createClientPlugin("SerializableBodies") {
            transformRequestBody { request, body, bodyType ->
                if (body is OutgoingContent) return@transformRequestBody null
                val type = request.contentType()
                val kotlinType = bodyType?.kotlinType
                if (type == null) {
                    request.contentType(ContentType.Application.Json)
                    null
                } else if (type.match(ContentType.Application.FormUrlEncoded) && kotlinType != null) {
                    val fields = json.encodeToJsonElement(serializer(kotlinType), body).jsonObject
                    FormDataContent(Parameters.build {
                        fields.forEach { (key, value) ->
                            if (value is JsonPrimitive && value !is JsonNull) append(key, value.content)
                        }
                    })
                } else {
                    null
                }
            }
        }

        private val sharedClient: HttpClient by lazy {
            HttpClient(CIO) {
                // Installed before ContentNegotiation so the content type is set when it runs.
                install(serializableBodies)
                install(ContentNegotiation) {
                    json(json)
                }
                defaultRequest {
                    url(selectedEnvironment().baseUrl)
                    header(Constants.KEY_AUTH_TOKEN, LifeLineApp.AUTH_TOKEN)
                }
            }
        }
    }
}
