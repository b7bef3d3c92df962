package com.obrodor.lifeline.data.dto

import kotlinx.serialization.Serializable

/**
 * Body of v3/member/enterprise/check; same keys as api.CheckEnterpriseBody (email, name and an
 * optional phone, left out when null).
 */
@Serializable
data class OrganizationUser(
    val email: String,
    val name: String? = null,
    val phone: String? = null
)
