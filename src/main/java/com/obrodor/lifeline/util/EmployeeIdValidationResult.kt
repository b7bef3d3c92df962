/*
 * Results of FieldValidators.isEmployeeIdValid; any non-null, non-empty string counts as Valid.
 */
package com.obrodor.lifeline.util

sealed class EmployeeIdValidationResult {
    object Valid : EmployeeIdValidationResult()
    object Empty : EmployeeIdValidationResult()
}
