package com.obrodor.lifeline.ui.signup

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that collects validation errors and displays them in the UI.
 *
 * @property activity The SignUpActivity instance that holds the UI elements to display the errors.
 */
class ValidationErrorsCollector(
    private val activity: SignUpActivity
) : FlowCollector<SignUpFieldValidationErrors> {

    /**
     * Emits the validation errors and displays them in the UI.
     *
     * @param value The SignUpFieldValidationErrors instance containing the errors from various fields.
     */
    override suspend fun emit(value: SignUpFieldValidationErrors) {
        // The whole list is passed on every emission, so showErrors receives all current errors
        // together, including an empty list.
        activity.showErrors(value.errors)
    }
}
