/*
 * Runs the two security-code steps: asking for a code for a user, and checking a code the user
 * entered. Each method builds its own repository and starts a coroutine in viewModelScope. It then
 * passes the repository's response to onSuccess or onError, chosen only by the response's success
 * flag. Clearing the ViewModel cancels any pending coroutine, so neither callback runs after that.
 */
package com.obrodor.lifeline.ui.verifycode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrodor.lifeline.data.domain.SecurityCodeRepository
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.User
import com.obrodor.lifeline.data.dto.VerificationCodeRequest
import com.obrodor.lifeline.data.repository.SecurityCodeRepositoryImpl
import kotlinx.coroutines.launch

class VerifyCodeViewModel : ViewModel() {


    fun requestCode(
        userId: String,
        onSuccess: (ResponseKt<Unit>) -> Unit,
        onError: (ResponseKt<Unit>) -> Unit
    ) {

        // Each call builds a new repository, so no state is shared between requests.
        val securityCodeRepository: SecurityCodeRepository = SecurityCodeRepositoryImpl()

        viewModelScope.launch {

            val verificationCodeRequest = VerificationCodeRequest(userId)
            val response = securityCodeRepository.requestCode(verificationCodeRequest)

            if (response.success)
                onSuccess(response)
            else
                onError(response)

        }

    }

    fun checkCode(
        userId: String,
        verificationCode: String,
        onSuccess: (ResponseKt<User>) -> Unit,
        onError: (ResponseKt<User>) -> Unit
    ) {

        val securityCodeRepository: SecurityCodeRepository = SecurityCodeRepositoryImpl()

        viewModelScope.launch {

            // Unlike requestCode, this request carries the entered code along with the user id.
            val verificationCodeRequest = VerificationCodeRequest(userId, verificationCode)
            val response = securityCodeRepository.validateCode(verificationCodeRequest)

            if (response.success)
                onSuccess(response)
            else
                onError(response)

        }
    }
}
