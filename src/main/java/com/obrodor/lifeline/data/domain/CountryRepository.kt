/*
 * Declares a suspendable source of the country list as CountryKt entries.
 */
package com.obrodor.lifeline.data.domain

import com.obrodor.lifeline.data.dto.CountryKt

interface CountryRepository {
    suspend fun getCountryList(): List<CountryKt>
}
