package com.obrodor.lifeline.ui.signup

/**
 * An empty errors list is still emitted and passed to showErrors.
 */
data class SignUpFieldValidationErrors(
    val errors: List<SignUpErrorState>,
)
