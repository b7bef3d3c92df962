package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
@Serializable: generates the kotlinx.serialization serializer for this data class
*/
@Serializable
data class SignUpCredentials(
    @SerialName("full_name") val fullName: String,
    @SerialName("country_code") val countryCode: String,
    val phone: String,
    val email: String? = null,
    @SerialName("ext_employee_id") val employeeId: String? = null
)
