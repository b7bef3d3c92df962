package com.obrodor.lifeline.ui.signin

// Not a data class: a repeat of the same errors must emit again (StateFlow drops equal values).
/**
 * Each emission is handed whole to the activity's showErrors.
 */
class FieldValidationErrors(val errors:List<GetStartedErrorState>)
