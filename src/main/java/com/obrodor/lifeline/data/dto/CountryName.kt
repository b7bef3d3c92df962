/*
 * Holds a country's common and official names, read from the serialized keys "common" and
 * "official" rather than the property names.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryName(
    @SerialName("common") val commonName: String,
    @SerialName("official") val officialName: String
)
