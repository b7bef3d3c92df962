package com.obrodor.lifeline.ui.signup

/**
 * Enum class representing the fields in the SignUp form.
 *
 * @property Name The name field for the SignUp form.
 * @property Phone The phone number field for the SignUp form.
 * @property Email The email field for the SignUp form.
 * @property EmployeeId The employee ID field for the SignUp form.
 * @property CountryCode The country code field for the SignUp form.
 */
enum class SignUpField {
    /**
     * Represents the name field in the SignUp form.
     */
    Name,
    /**
     * Represents the phone number field in the SignUp form.
     */
    Phone,
    /**
     * Represents the email field in the SignUp form.
     */
    Email,
    /**
     * Represents the employee ID field in the SignUp form.
     */
    EmployeeId,
    /**
     * Represents the country code field in the SignUp form.
     */
    CountryCode
}
