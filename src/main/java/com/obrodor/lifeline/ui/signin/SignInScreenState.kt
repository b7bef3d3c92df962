/*
 * Defines the sign-in screen's states: Default and Loading carry nothing, while Error and Success
 * each hold the full sign-in response.
 */
package com.obrodor.lifeline.ui.signin

import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.SignInResponse

sealed class SignInScreenState {
    object Default : SignInScreenState()
    object Loading : SignInScreenState()
    class Error(
        val response: ResponseKt<SignInResponse>,
    ) : SignInScreenState()

    class Success(
        val response: ResponseKt<SignInResponse>,
    ) : SignInScreenState()
}
