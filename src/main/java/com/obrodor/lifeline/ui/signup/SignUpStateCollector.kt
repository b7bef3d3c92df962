package com.obrodor.lifeline.ui.signup

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that collects the current state of the SignUp process and updates the UI accordingly.
 *
 * @property activity The SignUpActivity instance that holds the UI elements to update based on the state.
 */
class SignUpStateCollector(
    private val activity: SignUpActivity
) : FlowCollector<SignUpScreenState> {

    /**
     * Emits the current state and updates the UI accordingly.
     *
     * @param value The SignUpScreenState instance representing the current state of the SignUp process.
     */
    override suspend fun emit(value: SignUpScreenState) {
        // Default leaves the UI unchanged; only Loading opens the progress dialog.
        when (value) {
            is SignUpScreenState.Default -> {

            }

            is SignUpScreenState.Loading -> {
                activity.showProgressDialog()
            }

            is SignUpScreenState.Success -> {
                // Success and Error both call onRequestFinished before their next step, so the
                // Loading progress is ended before navigating or reporting.
                activity.onRequestFinished()
                activity.navigateToVerifyActivity()
            }

            is SignUpScreenState.Error -> {
                activity.onRequestFinished()
                activity.onInvalidCredentials()
            }
        }
    }
}
