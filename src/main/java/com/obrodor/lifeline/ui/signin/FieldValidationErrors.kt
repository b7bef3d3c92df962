package com.obrodor.lifeline.ui.signin

/**
 * Each emission is handed whole to the activity's showErrors.
 */
data class FieldValidationErrors(val errors:List<GetStartedErrorState>)
