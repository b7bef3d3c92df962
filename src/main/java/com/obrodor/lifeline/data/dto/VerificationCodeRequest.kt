package com.obrodor.lifeline.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of v3/member/verification (code request, no code) and v3/member/validate; same keys as
 * api.VerifyCodeBody. A null code is left out of the JSON.
 */
@Serializable
data class VerificationCodeRequest(
    @SerialName("member_id") val userId: String,
    @SerialName("verification_code") val verificationCode: String? = null
)
