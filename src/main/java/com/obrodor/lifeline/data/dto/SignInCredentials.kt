/*
 * Sign-in request body serialized to JSON: the full name is required, while the employee ID and
 * email are optional and default to null.
 */
package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignInCredentials(
    @SerialName("full_name")
    val fullName: String,
    @SerialName("ext_employee_id")
    val employeeId: String? = null,
    val email: String? = null
)
