package com.obrodor.lifeline.ui.signup

import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.SignInResponse

/**
 * Represents the various states of the SignUp screen.
 *
 * - **Default**: Initial state before any action is taken.
 * - **Loading**: Indicates that a request is in progress.
 * - **Success**: Represents a successful sign-up response.
 * - **Error**: Represents an error state, containing the failed response.
 */
sealed class SignUpScreenState {
    object Default: SignUpScreenState()
    object Loading: SignUpScreenState()
    /**
     * Success and Error carry the full response, unlike Default and Loading, which are singleton
     * objects holding no data.
     */
    class Success(val response: ResponseKt<SignInResponse>): SignUpScreenState()
    class Error(val response: ResponseKt<SignInResponse>): SignUpScreenState()
}
