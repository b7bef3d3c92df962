/*
 * Declares a suspendable source of dictionary entries, returned as plain strings.
 */
package com.obrodor.lifeline.data.domain

interface DictionaryRepository {
    suspend fun getDictionary(): List<String>
}
