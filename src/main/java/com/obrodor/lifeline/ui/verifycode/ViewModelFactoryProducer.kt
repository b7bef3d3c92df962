/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, for places
 * that expect a factory-producing lambda.
 */
package com.obrodor.lifeline.ui.verifycode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(private val activity: ComponentActivity): () -> ViewModelProvider.Factory  {

    override fun invoke() = activity.defaultViewModelProviderFactory


}
