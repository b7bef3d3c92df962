/*
 * Serializable country record where the JSON keys name and callingCode fill countryName and code,
 * and code is a list of calling codes.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryKt(
    val id: Int,
    @SerialName("name")
    val countryName: CountryName,
    @SerialName("callingCode")
    val code: List<String>,
    val cca2: String
)
