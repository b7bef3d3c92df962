/*
 * Holds the selected server environment, stored under the "server" preference key, and exposes it
 * as a StateFlow. Saving writes the environment's prefName and then reads it back into the flow.
 */
package com.obrodor.lifeline.ui.environmentselector

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.data.httpClient.LLREnvironment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnvironmentSelectorBottomSheetViewModel (
    private val sharedPreferences: SharedPreferences = LifeLineApp.settings
    ) : ViewModel() {
    /**
     * Seeded from preferences at construction, so the sheet shows the stored choice as soon as it
     * opens.
     */
    private val _environmentSelected : MutableStateFlow<String> = MutableStateFlow(readSelectedEnvironment())
    val environmentSelected: StateFlow<String> = _environmentSelected

    fun getEnvironmentList()= listOf(
        LLREnvironment.PRODv7,
        LLREnvironment.UATv7,
        LLREnvironment.PRODv8,
        LLREnvironment.UATv8,
        LLREnvironment.DEVv8
    )

    fun saveEnvironment(environment: LLREnvironment) {
        viewModelScope.launch {
            // apply() updates the in-memory preferences at once, so the read below already sees
            // the new name.
            sharedPreferences.edit()
                .putString("server", environment.prefName)
                .apply()

            _environmentSelected.update {
                readSelectedEnvironment()
            }
        }

    }

    private fun readSelectedEnvironment(): String {
        // Falls back to PRODv8 when the key is absent, and the elvis operator covers a null
        // return.
        return sharedPreferences.getString("server", LLREnvironment.PRODv8.prefName) ?: LLREnvironment.PRODv8.prefName
    }
}
