/*
 * Sign-in reply decoded from JSON; neither field has a default, so decoding fails if either is
 * missing.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignInResponse(
    @SerialName("internal_user_id")
    val internalUserId: Int,
    val organization: String,
)
