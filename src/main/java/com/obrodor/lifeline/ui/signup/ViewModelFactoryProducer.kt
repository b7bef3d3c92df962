package com.obrodor.lifeline.ui.signup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * A function that provides the ViewModel factory.
 *
 * @property activity The ComponentActivity that provides the default ViewModel factory.
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    /**
     * The activity's default factory is read on each call, not captured at construction.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}
