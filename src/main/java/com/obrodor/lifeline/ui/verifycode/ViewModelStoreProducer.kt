/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels resolved through it are kept
 * in that activity's store.
 */
package com.obrodor.lifeline.ui.verifycode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore {
    
    override fun invoke() = activity.viewModelStore
}
