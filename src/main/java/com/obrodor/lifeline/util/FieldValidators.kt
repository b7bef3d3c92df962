/*
 * Checks raw form strings and returns a sealed result per field, so callers can branch on the kind
 * of failure. Each check reports null or empty input as Empty before any other test.
 */
package com.obrodor.lifeline.util

import java.util.regex.Matcher
import java.util.regex.Pattern

object FieldValidators {
    fun isEmailValid(email: String?): EmailValidationResult {
        if (email.isNullOrEmpty()) {
            return EmailValidationResult.Empty
        }

        val emailPattern: String = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$"
        val pattern: Pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(email)

        return if (!matcher.matches()) EmailValidationResult.NotEmailFormat
        else EmailValidationResult.Valid
    }

    fun isFullNameValid(fullName: String?): FullNameValidationResult {
        if (fullName.isNullOrEmpty()) {
            return FullNameValidationResult.Empty
        }

        // only trailing empty parts are dropped, as in Java's String.split
        if (fullName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size < 2) {
            // Reached for "John"; " John" splits into an empty part plus John, so it counts as two
            // words and passes.
            return FullNameValidationResult.MustContainTwoWords
        }

        return FullNameValidationResult.Valid
    }

    fun isEmployeeIdValid(employeeId: String?): EmployeeIdValidationResult {
        return if (employeeId.isNullOrEmpty()) EmployeeIdValidationResult.Empty
        else EmployeeIdValidationResult.Valid
    }
}
