/*
 * Serializable organization record with an id, a name and an active flag, using property names as
 * keys.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationKt(
    val id: String,
    val name: String,
    val active: Boolean
)
