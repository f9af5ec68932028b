package com.zentevia.asiaplay.register

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.FacebookSdk
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.accountflow.domain.PostLoginPipeline
import com.zentevia.asiaplay.accountflow.domain.PostLoginResult
import com.zentevia.asiaplay.accountflow.model.AccountEffect
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.LoadingState
import com.zentevia.asiaplay.accountflow.presentation.AccountFlowViewModel
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-up as the account flow runs it against the stand-in backend: an unknown phone signing in is
 * routed to sign-up, the code the stand-in sends is entered, the profile creates the account and
 * signs in, and the post-login steps (register's LoginEnsurer) record the member and register this
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {

    @Test
    fun anUnknownPhoneSignsUpWithTheSentCode() {
        val phone = "0955000777"
        // Setup: the Facebook SDK starts as its init provider (declared in the manifest) starts it on a
        // device; Robolectric starts no providers.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, AccountFlowViewModel.Factory(activity, activity, null))[AccountFlowViewModel::class.java]
        var postLogin: PostLoginResult? = null
        activity.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                if (effect is AccountEffect.RunPostLoginPipeline) {
                    assertTrue(effect.isSignUp)
                    postLogin = PostLoginPipeline(AccountFlowRepositoryImpl(activity))
                        .execute(activity, phone, Intent(), is3rdParty = false, isSignUp = true)
                }
            }
        }
        viewModel.initialize()

        viewModel.submitIntent(AccountIntent.SubmitLogin(phone, "tea-garden-77"))
        waitFor { BackendServer.lastOtp(phone) != null && viewModel.uiState.value.loadingState == LoadingState.Idle }
        viewModel.submitIntent(AccountIntent.SubmitOtp(BackendServer.lastOtp(phone)))
        waitFor { viewModel.uiState.value.loadingState == LoadingState.Idle }
        viewModel.submitIntent(AccountIntent.SubmitProfile("Hsu", "hsu@example.com"))

        waitFor { postLogin != null }
        assertTrue(postLogin.toString(), postLogin is PostLoginResult.Success)
        assertTrue(LoginTool.isLogin)
        assertEquals(phone, (postLogin as PostLoginResult.Success).me.cellPhone)
        waitFor { RecordTool.getUserDeviceId().isNotEmpty() }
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
