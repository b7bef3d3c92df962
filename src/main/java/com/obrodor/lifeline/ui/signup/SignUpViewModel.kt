/*
 * Validates the sign-up form and sends the sign-up request, reporting results through two state
 * flows. signUp strips the phone to digits and checks every field. On failure it publishes a list
 * of field errors. Otherwise it launches a coroutine that moves signUpState to Loading, calls the
 * repository, stores the returned ids in SharedPreferences and ends in Error or Success.
 * resetState puts the screen state back to Default, and provideFactory builds the view model with
 * the default repository.
 */
package com.obrodor.lifeline.ui.signup

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.obrodor.lifeline.Constants
import com.obrodor.lifeline.LifeLineApp
import com.obrodor.lifeline.R
import com.obrodor.lifeline.data.domain.UserRepository
import com.obrodor.lifeline.data.dto.SignUpCredentials
import com.obrodor.lifeline.data.repository.UserRepositoryImpl
import com.obrodor.lifeline.util.EmailValidationResult
import com.obrodor.lifeline.util.EmployeeIdValidationResult
import com.obrodor.lifeline.util.FieldValidators
import com.obrodor.lifeline.util.FullNameValidationResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository defaults to UserRepositoryImpl; provideFactory relies on that default and
 * supplies only the preferences.
 */
class SignUpViewModel(
    private val userRepository: UserRepository = UserRepositoryImpl(),
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {
    /**
     * Starts with no errors and is written only when validation fails, each time replaced by a new
     * list.
     */
    private val _fieldValidationErrors = MutableStateFlow(SignUpFieldValidationErrors(emptyList()))
    val fieldValidationErrors: StateFlow<SignUpFieldValidationErrors>
        get() = _fieldValidationErrors

    /**
     * For one request the state goes Default, Loading, then Error or Success; resetState brings it
     * back to Default.
     */
    private val _signUpState = MutableStateFlow<SignUpScreenState>(SignUpScreenState.Default)
    val signUpState: StateFlow<SignUpScreenState>
        get() = _signUpState

    fun signUp(fullName: String?, countryCode: String?, phoneNumber: String?, employeeId: String? = null, email: String? = null) {
        // The digits-only number is used for the test comparison and for validation, and it is
        // what gets sent and stored.
        val phone2 = getUnformattedPhoneNumber(phoneNumber)
        // The stripped number is prefixed with "1" before it is compared with
        // Constants.getTestNumber(). On a match LifeLineApp.mGoogleTest is set to true. Nothing
        // here sets it back to false, even when validation then fails.
        if (("1"+phone2) == Constants.getTestNumber()) {
            LifeLineApp.mGoogleTest = true
        }

        // Every check runs before any decision, so all failing fields can be reported together in
        // one list.
        val nameError = getFullNameError(fullName)
        val countryCodeError = getCountryCodeError(countryCode)
        val phoneError = getPhoneError(phone2)
        val emailError = getEmailError(email)
        val employeeIdError = getEmployeeIdError(employeeId)

        // Either an email or an employee id is enough
        if (nameError == null && countryCodeError == null && phoneError == null && (emailError == null || employeeIdError == null)) {
            // Success, launch network
            viewModelScope.launch {
                _signUpState.emit(SignUpScreenState.Loading)
                // A null name, country code or phone becomes an empty string. Email and employeeId
                // are sent as given, so one of them may be invalid or null when the other passed.
                val creds = SignUpCredentials(
                    fullName = fullName ?: "",
                    countryCode = countryCode ?: "",
                    phone = phone2 ?: "",
                    email = email,
                    employeeId = employeeId
                )
                // Runs inside viewModelScope, so the request is tied to this view model's
                // lifetime.
                val result = userRepository.signUp(creds)
                val data = result.data
                // A null data field is the only failure signal checked here, and the whole result
                // is handed to Error.
                if (data == null) {
                    _signUpState.emit(SignUpScreenState.Error(result))
                } else {
                    // The ids, the phone and country sent, and the progress are stored before
                    // Success is emitted, so an observer reacting to Success can read them.
                    sharedPreferences.edit()
                        .putString("member_id", data.internalUserId.toString())
                        .putString("organization_id", data.organization)
                        .putString("phone", phone2)
                        .putString("country_alpha", countryCode)
                        .putString("registration_progress", "Verify")
                        .apply()



                    _signUpState.emit(SignUpScreenState.Success(result))

                }
            }
        } else {
            viewModelScope.launch {
                _fieldValidationErrors.update {
                    // Email and employee id errors appear only when both fail. Example: an empty
                    // name, a valid email and an empty employee id give only the name error,
                    // because the email alone meets the either-or rule.
                    SignUpFieldValidationErrors(
                        errors = listOfNotNull(
                            nameError,
                            countryCodeError,
                            phoneError,
                            if (employeeIdError != null) {
                                emailError
                            } else {
                                null
                            },
                            if (emailError != null) {
                                employeeIdError
                            } else {
                                null
                            },
                        )
                    )
                }
            }

        }
    }

    private fun getFullNameError(name: String?): SignUpErrorState? {
        val fullNameValidationResult = FieldValidators.isFullNameValid(name)
        return when (fullNameValidationResult) {
            FullNameValidationResult.Valid -> null
            FullNameValidationResult.Empty -> SignUpErrorState(SignUpField.Name, R.string.required, R.drawable.name_orange)
            FullNameValidationResult.MustContainTwoWords -> SignUpErrorState(SignUpField.Name, R.string.first_last_name_required, R.drawable.name_orange)
        }
    }

    private fun getCountryCodeError(countryCode: String?): SignUpErrorState? {
        // Only null or a bare "+" count as missing; any other string passes.
        return if (countryCode == null || countryCode == "+") {
            SignUpErrorState(SignUpField.CountryCode, R.string.required, R.drawable.clear_x)
        } else {
            null
        }
    }

    private fun getPhoneError(nominalPhoneNumber: String?): SignUpErrorState? {
        // Catches both null input and a number with no digits, e.g. "()-", which
        // getUnformattedPhoneNumber turns into "".
        return if (nominalPhoneNumber.isNullOrEmpty()) {
            // The phone error carries two icons, unlike the name and country code errors, which
            // carry one.
            SignUpErrorState(SignUpField.Phone, R.string.required, R.drawable.phone_red, R.drawable.clear_x)
        } else {
            null
        }
    }

    private fun getEmployeeIdError(employeeId: String?): SignUpErrorState? {
        val employeeIdValidationResult = FieldValidators.isEmployeeIdValid(employeeId)
        return when (employeeIdValidationResult) {
            EmployeeIdValidationResult.Valid -> null
            EmployeeIdValidationResult.Empty -> SignUpErrorState(SignUpField.EmployeeId, R.string.required, R.drawable.name_orange)
        }
    }

    private fun getEmailError(email: String?): SignUpErrorState? {
        val emailIsValid = FieldValidators.isEmailValid(email)
        // An empty and a malformed email use the same icons and differ only in the message
        // resource.
        return when (emailIsValid) {
            EmailValidationResult.Empty -> SignUpErrorState(SignUpField.Email, R.string.required, R.drawable.email_red, R.drawable.clear_x)
            EmailValidationResult.NotEmailFormat -> SignUpErrorState(SignUpField.Email, R.string.invalid_email, R.drawable.email_red, R.drawable.clear_x)
            EmailValidationResult.Valid -> null
        }
    }

    private fun getUnformattedPhoneNumber(phoneFormatted: String?): String? {
        // Keeps only the digits, e.g. "+1 (555) 123-4567" becomes "15551234567". An empty result
        // is not null, but the phone check treats it as missing.
        return phoneFormatted?.replace("\\D".toRegex(), "")
    }

    /**
     * Lets the screen clear a Success or Error it has shown; the field error list is left as it
     * is.
     */
    fun resetState() {
        viewModelScope.launch {
            _signUpState.emit(SignUpScreenState.Default)
        }
    }

    companion object {
        /**
         * Used with ViewModelProvider so the preferences can be passed in; the repository comes
         * from the constructor default.
         */
        fun provideFactory(
            sharedPreferences: SharedPreferences
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SignUpViewModel(sharedPreferences = sharedPreferences)
            }
        }
    }
}
