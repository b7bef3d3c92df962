/*
 * Starts a detached coroutine on Dispatchers.IO that loads the dictionary and logs each word, and
 * returns before the request finishes.
 */
package com.obrodor.lifeline.data.repository

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun getDictionaryKt() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val dictionary = DictionaryRepositoryImpl().getDictionary()

            dictionary.forEach {
                Log.d("KTOR", "getDictionary: ${it} \n")

            }
        } catch (e: Exception) {
            // Catches the exceptions that getDictionary lets through.
            Log.e("KTOR", "getDictionaryKt: ", e)
        }
    }
}
