/*
 * Declares how organizations are fetched for a given OrganizationUser, with the resulting list
 * wrapped in ResponseKt.
 */
package com.obrodor.lifeline.data.domain

import com.obrodor.lifeline.data.dto.OrganizationKt
import com.obrodor.lifeline.data.dto.OrganizationUser
import com.obrodor.lifeline.data.dto.ResponseKt

interface OrganizationRepository {

    suspend fun getOrganizations(organizationUser: OrganizationUser): ResponseKt<List<OrganizationKt>>
}
