/*
 * Holds preference key names, here only KEY_API_SERVER with the key string "server".
 */
package com.obrodor.lifeline.util

object SharedPreferencesConstants {
    const val KEY_API_SERVER: String = "server"
}
