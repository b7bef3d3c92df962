package com.obrodor.lifeline.ui.signin

import android.util.Log
import com.obrodor.lifeline.LifeLineApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Collects field validation errors and sign-in state from the view model and reflects them on the activity.
fun CoroutineScope.observeGetStartedState(activity: GetStartedActivity){
    // Each flow gets its own coroutine, because collect suspends and would keep the second flow
    // from being collected.
    launch {
        activity.viewModel.fieldValidationErrors.collect {
            activity.showErrors(it.errors)
            // Failed validation sends no request, so the button disabled by the click is freed here.
            activity.binding.getStartedSignInBtn.isEnabled = true
        }
    }

    launch {
        activity.viewModel.singInState.collect {
            when (it) {
                SignInScreenState.Default -> {
                }

                SignInScreenState.Loading -> {
                    activity.showProgressDialog()
                }

                is SignInScreenState.Success -> {
                    activity.binding.getStartedSignInBtn.isEnabled = true
                    LifeLineApp.get().dismissProgressDialog()
                    activity.navigateToVerifyActivity()
                    // Return to the default state so a repeated collection does not navigate
                    // twice.
                    activity.viewModel.resetSignInState()
                }

                is SignInScreenState.Error -> {
                    Log.d(GetStartedActivity.TAG, "singInState: ${it.response}")
                    activity.binding.getStartedSignInBtn.isEnabled = true
                    LifeLineApp.get().dismissProgressDialog()
                    activity.onInvalidCredentials()
                    // Reset likewise, so the same error is not reported again.
                    activity.viewModel.resetSignInState()
                }

                else -> {
                }
            }
        }
    }
}
