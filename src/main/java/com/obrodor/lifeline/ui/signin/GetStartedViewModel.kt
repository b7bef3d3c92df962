/*
 * Validates a sign-in form of full name, email and employee id, then runs the sign-in request.
 * signIn turns each field's FieldValidators result into a GetStartedErrorState. A rejected form
 * publishes its errors on fieldValidationErrors and stops. An accepted form calls the repository
 * in viewModelScope and moves singInState from Loading to Error or Success. Before Success is
 * emitted, the response's ids and a "Verify" progress marker are saved to SharedPreferences, and
 * resetSignInState puts the state back to Default.
 */
package com.obrodor.lifeline.ui.signin

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.obrodor.lifeline.R
import com.obrodor.lifeline.data.domain.UserRepository
import com.obrodor.lifeline.data.dto.SignInCredentials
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
 * The repository defaults to UserRepositoryImpl, so provideFactory only has to supply the
 * preferences.
 */
class GetStartedViewModel(
    private val userRepository: UserRepository = UserRepositoryImpl(),
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    private val _fieldValidationErrors = MutableStateFlow(FieldValidationErrors(emptyList()))
    private val _signInState = MutableStateFlow<SignInScreenState>(SignInScreenState.Default)

    val fieldValidationErrors: StateFlow<FieldValidationErrors>
        get() = _fieldValidationErrors

    val singInState: StateFlow<SignInScreenState>
        get() = _signInState

    fun signIn(
        fullName: String? = null,
        email: String? = null,
        employeeId: String? = null
    ) {
        val fullNameError = getFullNameError(fullName)
        val emailError = getEmailError(email)
        val employeeIdError = getEmployeeIdError(employeeId)

        //Full name and at least one of email or employee id must be valid to make api call
        if (fullNameError != null ||
            (emailError != null && employeeIdError != null)
        ) {
            // With name "Ann Lee", email "" and employee id "E1", the email fails but the id
            // passes, so the request goes ahead and the email error is never shown.
            viewModelScope.launch {
                // The list is rebuilt from scratch, so errors from an earlier attempt are
                // replaced, not merged.
                _fieldValidationErrors.update { state ->
                    FieldValidationErrors(buildList {
                        if (fullNameError != null) {
                            add(fullNameError)
                        }
                        // Contact errors are listed only when both fail, so a failure of the name
                        // alone shows just the name error; since both conditions match, email and
                        // employee id errors are always added together.
                        if (employeeIdError != null && emailError != null) {
                            add(emailError)
                        }
                        if (emailError != null && employeeIdError != null) {
                            add(employeeIdError)
                        }
                    })
                }
            }
            return
        }

        viewModelScope.launch {
            // Smart-casts fullName to non-null for SignInCredentials; a null name sends no request
            // and leaves the state unchanged.
            if (fullName != null) {
                _signInState.emit(SignInScreenState.Loading)
                val response = userRepository.signIn(
                    SignInCredentials(
                        fullName = fullName,
                        employeeId = employeeId,
                        email = email,
                    )
                )
                // A null data payload counts as failure whatever else the response holds, and the
                // whole response is carried in Error so its details stay available.
                with(response.data) {
                    if (this == null) {
                        _signInState.emit(SignInScreenState.Error(response))
                    } else {
                        // Preferences are written before Success is emitted, and apply() updates
                        // the in-memory copy at once while writing to disk in the background, so a
                        // collector reacting to Success can already read these keys.
                        sharedPreferences
                            .edit()
                            .putString("member_id", this.internalUserId.toString())
                            .putString("organization_id", this.organization)
                            .putString("registration_progress", "Verify")
                            .apply()
                        _signInState.emit(SignInScreenState.Success(response))
                    }
                }
            }
        }
    }

    /**
     * A StateFlow set to Default while it is already Default notifies no collector.
     */
    fun resetSignInState() {
        viewModelScope.launch {
            _signInState.emit(SignInScreenState.Default)
        }
    }

    /**
     * Employee id has no format rule here, only the outcomes Empty and Valid.
     */
    private fun getEmployeeIdError(employeeId: String?): GetStartedErrorState? {
        return when (FieldValidators.isEmployeeIdValid(employeeId)) {
            EmployeeIdValidationResult.Empty -> GetStartedErrorState(
                field = GetStartedField.EmployeeId,
                errorString = R.string.required,
                fieldDrawable = R.drawable.name_orange,
            )

            EmployeeIdValidationResult.Valid -> null
        }
    }

    /**
     * Both email failures use the same icons and differ only in message: Empty gives the required
     * text and NotEmailFormat gives the invalid-email text.
     */
    private fun getEmailError(email: String?): GetStartedErrorState? {
        return when (FieldValidators.isEmailValid(email)) {
            EmailValidationResult.Empty -> GetStartedErrorState(
                field = GetStartedField.Email,
                errorString = R.string.required,
                fieldDrawable = R.drawable.email_red,
                clearDrawable = R.drawable.clear_x,
            )

            EmailValidationResult.NotEmailFormat -> GetStartedErrorState(
                field = GetStartedField.Email,
                errorString = R.string.invalid_email,
                fieldDrawable = R.drawable.email_red,
                clearDrawable = R.drawable.clear_x,
            )

            EmailValidationResult.Valid -> null
        }
    }

    private fun getFullNameError(fullName: String?): GetStartedErrorState? {
        return when (FieldValidators.isFullNameValid(fullName)) {
            FullNameValidationResult.Empty -> GetStartedErrorState(
                field = GetStartedField.Name,
                errorString = R.string.required,
                fieldDrawable = R.drawable.name_orange,
            )

            FullNameValidationResult.MustContainTwoWords -> GetStartedErrorState(
                field = GetStartedField.Name,
                errorString = R.string.first_last_name_required,
                fieldDrawable = R.drawable.name_orange,
            )

            FullNameValidationResult.Valid -> null
        }
    }

    companion object {
        fun provideFactory(sharedPreferences: SharedPreferences): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    GetStartedViewModel(sharedPreferences = sharedPreferences)
                }
            }
    }
}
