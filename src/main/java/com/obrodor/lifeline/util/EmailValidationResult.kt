/*
 * Results of FieldValidators.isEmailValid; Empty covers both null and empty input.
 */
package com.obrodor.lifeline.util

sealed class EmailValidationResult {
    object Valid : EmailValidationResult()
    object NotEmailFormat : EmailValidationResult()
    object Empty : EmailValidationResult()
}
