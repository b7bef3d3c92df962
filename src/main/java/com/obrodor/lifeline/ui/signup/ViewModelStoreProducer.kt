package com.obrodor.lifeline.ui.signup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * A function that provides the ViewModel store.
 *
 * @property activity The ComponentActivity that provides the ViewModel store.
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {
    /**
     * Returns the activity's own store, so the ViewModel is scoped to this activity.
     */
    override fun invoke() = activity.viewModelStore
}
