package com.obrodor.lifeline.data.httpClient

import com.obrodor.lifeline.LifeLineApp

/**
 * Server environments offered by the hidden selector. The choice is stored under
 * SharedPreferencesConstants.KEY_API_SERVER as prefName. Here nothing but the name tells them
 * apart: every environment resolves to the one server root of the system property
 * "lifeline.server", so switching changes what the selector shows, not where requests go.
 */
enum class LLREnvironment(val prefName: String) {
    PRODv7("prod_v7"),
    UATv7("uat_v7"),
    PRODv8("prod_v8"),
    UATv8("uat_v8"),
    DEVv8("dev_v8");

    /**
     * Base for the relative ktor paths ("v1/meta", "user/login"), always ending with '/'.
     */
    val baseUrl: String
        get() = serverRoot()

    companion object {
        /**
         * Unknown or missing names fall back to PRODv8, the selector's default.
         */
        fun fromPrefName(prefName: String?): LLREnvironment =
            entries.firstOrNull { it.prefName == prefName } ?: PRODv8

        fun serverRoot(): String {
            val root = checkNotNull(System.getProperty(LifeLineApp.SERVER_PROPERTY)) {
                "System property ${LifeLineApp.SERVER_PROPERTY} (server root) is not set"
            }
            return if (root.endsWith("/")) root else "$root/"
        }
    }
}
