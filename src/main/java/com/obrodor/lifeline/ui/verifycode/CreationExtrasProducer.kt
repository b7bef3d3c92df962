/*
 * Acts as an extras producer that returns the caller's CreationExtras when a producer lambda is
 * given, and the activity's default extras otherwise.
 */
package com.obrodor.lifeline.ui.verifycode

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    
    /**
     * The supplied lambda runs again on every call. The fallback is used only when no lambda was
     * passed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
