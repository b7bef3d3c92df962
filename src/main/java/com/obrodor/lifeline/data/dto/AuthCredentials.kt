/*
 * Serializable credentials of email, phone and country code, where countryCode travels under the
 * JSON key country_code.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthCredentials(
    val email: String,
    val phone: String,
    @SerialName("country_code")
    val countryCode: String
)
