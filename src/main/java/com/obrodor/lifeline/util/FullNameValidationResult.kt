/*
 * Results of FieldValidators.isFullNameValid; Empty covers null or empty input and is checked
 * before the word count.
 */
package com.obrodor.lifeline.util

sealed class FullNameValidationResult {
    object Valid : FullNameValidationResult()
    object MustContainTwoWords : FullNameValidationResult()
    object Empty : FullNameValidationResult()
}
