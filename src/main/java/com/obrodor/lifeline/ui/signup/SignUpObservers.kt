/*
 * Feeds the view model's validation errors and screen states to collectors that update the
 * activity.
 */
package com.obrodor.lifeline.ui.signup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeSignUp(activity: SignUpActivity) {

    // Separate launches, because each collect suspends while it collects.
    launch {

        activity.viewModel.fieldValidationErrors.collect(
            ValidationErrorsCollector(activity)
        )
    }

    launch {
        activity.viewModel.signUpState.collect(
            SignUpStateCollector(activity)
        )
    }
}
