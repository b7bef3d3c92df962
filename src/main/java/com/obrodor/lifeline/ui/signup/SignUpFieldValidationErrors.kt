package com.obrodor.lifeline.ui.signup

// Not a data class: a repeat of the same errors must emit again (StateFlow drops equal values).
/**
 * An empty errors list is still emitted and passed to showErrors.
 */
class SignUpFieldValidationErrors(
    val errors: List<SignUpErrorState>,
)
