/*
 * Supplies view-model creation extras from an optional caller producer, or else the activity's
 * defaults.
 */
package com.obrodor.lifeline.ui.signin

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer falls back to the activity's extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
