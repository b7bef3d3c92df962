package com.obrodor.lifeline.ui.signup

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A function that provides ViewModel creation extras.
 *
 * @property extrasProducer The producer that provides CreationExtras.
 * @property activity The ComponentActivity that provides the default ViewModel creation extras.
 */
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {
    /**
     * The activity's default extras are used only when no producer was given; otherwise the
     * producer's result is always used.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
