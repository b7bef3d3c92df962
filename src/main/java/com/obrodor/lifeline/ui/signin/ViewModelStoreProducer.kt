/*
 * Wraps an activity as a function that returns its view-model store on each call.
 */
package com.obrodor.lifeline.ui.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
