package com.obrodor.lifeline.data.dto

import kotlinx.serialization.Serializable

/**
 * The member's profile photo, {"url": ...} as in model.Media; url may be null.
 */
@Serializable
data class UserMedia(
    val url: String? = null
)
