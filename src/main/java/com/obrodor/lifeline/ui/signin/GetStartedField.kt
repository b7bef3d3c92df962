/*
 * Names the three input fields that a validation error can point to.
 */
package com.obrodor.lifeline.ui.signin

enum class GetStartedField {
    Name,Email,EmployeeId
}
