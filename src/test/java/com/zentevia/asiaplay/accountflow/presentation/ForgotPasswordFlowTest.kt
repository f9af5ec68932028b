/*
 * Walks AccountFlowViewModel through the forgot-password steps by submitting intents. After each
 * intent it waits for the expected step with loading idle, so no intent is sent while an earlier
 * one is still in flight. A member is first signed up and signed in through LocalBackend, and
 * ApiHeaderProvider is reset before the flow begins. The final sign-in is detected through the
 * effects flow: a RunPostLoginPipeline effect that is not a sign-up sets the flag polled at the
 * end.
 */
package com.zentevia.asiaplay.accountflow.presentation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.accountflow.model.AccountEffect
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.LoadingState
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ApiHeaderProvider

/**
 * Forgot password as the account flow runs it against the stand-in backend: the member asks for a
 * reset code for their phone, enters the code the stand-in sent, sets a new password, and then
 * signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFlowTest {

    @Test
    fun aMemberResetsThePasswordWithTheSentCodeAndSignsInWithTheNewOne() {
        val phone = "0933111222"
        LocalBackend.signUpAndSignIn(phone, "old-kettle-31", "Lin")
        ApiHeaderProvider.reset()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view model is scoped to the activity, and its factory receives the activity in both
        // context roles plus null.
        val viewModel = ViewModelProvider(activity, AccountFlowViewModel.Factory(activity, activity, null))[AccountFlowViewModel::class.java]
        var signedIn = false
        // The effect collector is launched before initialize and any intent, and it runs in the
        // activity's lifecycle scope on the main thread.
        activity.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                if (effect is AccountEffect.RunPostLoginPipeline && !effect.isSignUp) signedIn = true
            }
        }
        viewModel.initialize()
        // Matching the step alone is not enough, since a step can be shown while its request is
        // still loading; both conditions must hold together.
        fun settledOn(step: AccountStep) = waitFor {
            viewModel.uiState.value.currentStep == step && viewModel.uiState.value.loadingState == LoadingState.Idle
        }

        viewModel.submitIntent(AccountIntent.TapForgotPassword(phone))
        settledOn(AccountStep.ForgotInputPhone)
        viewModel.submitIntent(AccountIntent.SubmitPhone(phone))
        // By this step the reset code has been sent, so lastOtp on the next line returns it.
        settledOn(AccountStep.ForgotInputOtp)
        // The newest code the stand-in sent for this phone: the reset code.
        viewModel.submitIntent(AccountIntent.SubmitOtp(BackendServer.lastOtp(phone)))
        settledOn(AccountStep.ForgotSetPassword)
        viewModel.submitIntent(AccountIntent.SubmitPassword("new-lantern-64"))
        // PasswordUpdated confirms the new password was accepted before the test signs in with it.
        settledOn(AccountStep.PasswordUpdated)

        viewModel.submitIntent(AccountIntent.SubmitLogin(phone, "new-lantern-64"))
        // Only the collector's flag shows that sign-in succeeded; uiState alone does not show it
        // here.
        waitFor { signedIn }
        // A null globalError shows that no error surfaced along the way.
        assertEquals(null, viewModel.uiState.value.globalError)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
