/*
 * Serializable pair of a slug and a string value, serialized under its own property names.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MetaData(
    val slug: String,
    val value: String
)
