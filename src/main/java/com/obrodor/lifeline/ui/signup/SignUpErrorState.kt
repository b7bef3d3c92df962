/*
 * Ties one sign-up field to its error string and drawables; clearDrawable is optional.
 */
package com.obrodor.lifeline.ui.signup

data class SignUpErrorState(
    val field: SignUpField,
    val errorString: Int,
    val fieldDrawable: Int,
    val clearDrawable: Int? = null
)
