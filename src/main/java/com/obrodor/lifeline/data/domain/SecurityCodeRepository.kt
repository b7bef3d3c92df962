/*
 * Declares a two-step verification flow: request a code, then validate it to obtain a User, both
 * using VerificationCodeRequest.
 */
package com.obrodor.lifeline.data.domain

import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.User
import com.obrodor.lifeline.data.dto.VerificationCodeRequest

interface SecurityCodeRepository {

    suspend fun requestCode(
        verificationCode: VerificationCodeRequest
    ): ResponseKt<Unit>

    suspend fun validateCode(
        verificationCode: VerificationCodeRequest
    ): ResponseKt<User>
}
