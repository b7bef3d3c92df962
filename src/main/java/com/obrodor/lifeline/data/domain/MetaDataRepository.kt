/*
 * Declares a suspendable source of MetaData items, callable only from coroutines.
 */
package com.obrodor.lifeline.data.domain

import com.obrodor.lifeline.data.dto.MetaData

interface MetaDataRepository {

    suspend fun getMetaData(): List<MetaData>
}
