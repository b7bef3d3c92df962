/*
 * Wraps an activity as a function that returns its default view-model factory, read fresh on each
 * call.
 */
package com.obrodor.lifeline.ui.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
