package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's envelope {"success", "status_code", "message", "data"}, same keys as the Gson twin
 * api.Response. The outcome is read from status_code (105 = done), not from the HTTP status.
 * message and data may be absent.
 */
@Serializable
data class ResponseKt<T>(
    val success: Boolean,
    @SerialName("status_code") val statusCode: Int,
    val message: String = "",
    val data: T? = null
)
