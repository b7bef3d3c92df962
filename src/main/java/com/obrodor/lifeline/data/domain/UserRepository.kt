/*
 * Declares suspendable sign-in and sign-up operations, each wrapping its result in ResponseKt.
 */
package com.obrodor.lifeline.data.domain

import com.obrodor.lifeline.data.dto.AuthCredentials
import com.obrodor.lifeline.data.dto.ResponseKt
import com.obrodor.lifeline.data.dto.SignInCredentials
import com.obrodor.lifeline.data.dto.SignInResponse
import com.obrodor.lifeline.data.dto.SignUpCredentials
import com.obrodor.lifeline.data.dto.User

interface UserRepository {
    /**
     * This overload takes AuthCredentials and yields a User, unlike the other signIn overload and
     * signUp, which yield SignInResponse.
     */
    suspend fun signIn(authCredentials: AuthCredentials): ResponseKt<User>

    suspend fun signIn(signInCredentials: SignInCredentials): ResponseKt<SignInResponse>

    suspend fun signUp(signUpCredentials: SignUpCredentials): ResponseKt<SignInResponse>
}
