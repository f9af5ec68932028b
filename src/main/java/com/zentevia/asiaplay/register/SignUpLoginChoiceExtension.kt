/*
 * Extension functions on the sign-up/login choice presenter and page that get a credential through
 * CredentialSignIn and turn it into a sign-in: either a Google ID token or a saved identity and
 * password. The page's one-tap trigger asks for a CredentialRequestResult inside the activity's
 * lifecycleScope and passes it to handleCredentialRequestResult. That function calls
 * signInWithCredentialToken, tracks the account kind it returns, and then calls
 * entryButtonCallback.unlock() and hides loading. The presenter's shared `unlocked` flag is
 * switched from true to false with compareAndSet before any sign-in starts, so a second concurrent
 * attempt is turned away.
 */
package com.zentevia.asiaplay.register

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.commonlib.util.CredentialRequestResult
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn
import com.zentevia.asiaplay.commonlib.util.CredentialToken
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.register.RegisterFlowController.AccountKind
import com.zentevia.asiaplay.register.pages.RegisterUtils
import com.zentevia.asiaplay.register.pages.SignUpLoginChoicePage
import com.zentevia.asiaplay.register.pages.SignUpLoginChoicePresenter
import com.zentevia.asiaplay.tool.ThirdPartySignInTool
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * 透过CredentialToken执行登入或着注册信息
 * return null 代表无效
 * return RegisterFlowController.AccountKind.MOBILE 代表使用密碼登入
 * return RegisterFlowController.AccountKind.GOOGLE 代表使用google登入
 */
fun SignUpLoginChoicePresenter.signInWithCredentialToken(credentialToken: CredentialToken):AccountKind?{
    //判斷 view 是否許可
    if(view.hostActivity == null) return null
    // Only the caller that switches the flag from true to false goes on. If the flag is already
    // false, nothing is started and the function falls through to return null.
    if(unlocked.compareAndSet(true, false)){
        when {
            // When a token carries both a Google ID token and an identity/password, the Google
            // branch wins because it is checked first.
            !TextUtils.isEmpty(credentialToken.googleIdToken) -> {
                mInfo.accountKind = AccountKind.GOOGLE
                GoogleCredentialSignInProcessor(
                    ThirdPartySignInTool.SignInParameters(
                        WeakReference(view),
                        WeakReference(stepPage),
                        mInfo,
                        entryButtonCallback
                    )
                ).onSignIn(
                    idToken = credentialToken.googleIdToken!!, isSignUpState = null,
                )
                // GOOGLE is returned as soon as the processor has been started, so it says which
                // path was taken, not that sign-in succeeded.
                return AccountKind.GOOGLE
            }
            // Identity and password must both be non-empty. A token with only one of them goes to
            // the else branch and returns null.
            !TextUtils.isEmpty(credentialToken.identity) && !TextUtils.isEmpty(credentialToken.password) -> {
                RegisterUtils.loginWithPassword(
                    view.hostActivity,
                    credentialToken.identity,
                    credentialToken.password,
                    mInfo,
                    object : RegisterUtils.LoginCallback {
                        override fun onSuccess(me: Me?) {
                            view.hideLoading()
                            view.finishFlow()
                        }

                        // Failure does nothing here. Loading is still hidden by
                        // handleCredentialRequestResult after this function returns.
                        override fun onFailure() {}
                    },
                )
                // MOBILE is returned right after the password login is started, whatever its later
                // outcome.
                return AccountKind.MOBILE
            }
            else -> return null
        }
    }
    return null
}


/**
 * 透过Google账号登入
 */
fun SignUpLoginChoicePresenter.executeLoginWithGoogleByCredentialManager() {
    val activeActivity: FragmentActivity? = view.hostActivity
    // Because of the short-circuit, the flag is only consumed when a host activity exists.
    if (activeActivity == null || !unlocked.compareAndSet(true, false)) return
    mInfo.accountKind = AccountKind.GOOGLE
    view.setNavigationEnabled(true, false)
    // The view and step page are wrapped in WeakReferences, so the processor holds them only
    // weakly while the coroutine waits on the credential request.
    val signInParameters = ThirdPartySignInTool.SignInParameters(
        WeakReference(view), WeakReference(stepPage),
        mInfo, entryButtonCallback
    )
    // The request runs in the activity's lifecycleScope, so it is cancelled if that activity is
    // destroyed.
    activeActivity.lifecycleScope.launch {
        trackLoginMethod(activeActivity, "Google")
        val credentialSignIn = CredentialSignIn(activeActivity.application)
            .setGoogleServiceId(activeActivity.getString(R.string.default_web_client_id))
        val credentialRequestResult = credentialSignIn.googleSigIn(activeActivity)
        val credentialToken = credentialRequestResult.credentialToken
        val error = credentialRequestResult.error
        val idToken = credentialToken?.googleIdToken
        val processor = GoogleCredentialSignInProcessor(signInParameters)
        if(idToken != null){
            //处理 id Token
            processor.onSignIn(
                idToken = idToken,
                isSignUpState = null,
            )
        } else{
            // This branch runs when no ID token came back. The raw exception is passed on and may
            // itself be null.
            processor.onSignInError(
                throwable = error?.rawException,
            )
        }
    }
}


/**
 * 透过Credential處理結果
 * return RegisterFlowController.AccountKind.MOBILE 代表使用密碼登入
 * return RegisterFlowController.AccountKind.GOOGLE 代表使用google登入
 */
fun SignUpLoginChoicePresenter.handleCredentialRequestResult(credentialRequestResult: CredentialRequestResult){
    val error = credentialRequestResult.error
    val credentialToken = credentialRequestResult.credentialToken
    // Sign-in is tried only when there is no error and a token exists. For example, an error
    // together with a token gives null, so nothing is tracked.
    val accountKind = if (error == null && credentialToken != null) {
        signInWithCredentialToken(credentialToken)
    } else{
        null
    }
    accountKind?.let{
        SignUpLoginChoicePresenter.buildTrackingPair(
            it,
            mInfo.isPhoneVerified,
        )?.let{ data ->
            view.hostActivity?.let{ activity ->
                data.second.track(activity, data.first)
            }
        }
    }
    // Unlock and hideLoading run on every path, including an error, a missing token or an
    // unmatched token.
    entryButtonCallback.unlock()
    view.hideLoading()
}


/**
 * 进行一键登入设定
 */
fun SignUpLoginChoicePage.triggerOneTapSignInByCredentialManager() {
    val activity = view.hostActivity ?: return
    if(PageLifeUtils.isActivityDestroyed(activity)){
        return
    }
    activity.lifecycleScope.launch {
        // If the initialization info is missing or Google sign-in is not enabled, only a password
        // credential is requested.
        val credentialRequestResult = if( CommonCache.getInstance().getAppInitializedInfo()?.isGoogleSignInEnabled() == true ){
            CredentialSignIn(activity).setGoogleServiceId(activity.getString(R.string.default_web_client_id)).oneTapSignIn(
                activity = activity,
                autoSelectEnabled = false,
            )
        } else{
            CredentialSignIn(activity).passwordSignIn(activity)
        }
        // The activity is checked again because it may have been destroyed while the credential
        // request was suspended.
        if(mPresenter != null && !PageLifeUtils.isActivityDestroyed(activity)){
            mPresenter?.let{
                (it as SignUpLoginChoicePresenter).handleCredentialRequestResult(credentialRequestResult)
            }
        }
    }
}
