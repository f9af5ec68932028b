/*
 * Resets the password by sending loginInfo.phoneNumber (the code saved by the code-entry step),
 * the new password and loginInfo.countryCode to AccountCreator. If that succeeds and the flow is
 * still in progress, it logs in through RegisterUtils.login and passes itself as the
 * LoginCallback. onLogin sets loginInfo.accountKind from the account type string and then finishes
 * the flow. The inherited unlocked flag blocks duplicate submissions.
 */
package com.zentevia.asiaplay.register.pages;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.AccountCreator;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginForgetPasswordResetPasswordPresenter extends IRegisterLoginPageStepPresenter implements RegisterUtils.LoginCallback {

    public LoginForgetPasswordResetPasswordPresenter(IRegisterLoginView rootView, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(rootView, stepPage, loginInfo);
    }

    @Override
    public void onLogin(com.zentevia.asiaplay.cloud.model.Me me) {
        // "asiaplay" maps to MOBILE, and "facebook", "apple", "google" and "indihome" map to their
        // own kinds. An unknown type leaves accountKind unchanged, and a null Me skips the
        // mapping, but finishFlow runs in every case.
        if (me != null) {
            if (TextUtils.equals("asiaplay", me.accountType)) {
                loginInfo.accountKind = RegisterFlowController.AccountKind.MOBILE;
            } else if (TextUtils.equals("facebook", me.accountType)) {
                loginInfo.accountKind = RegisterFlowController.AccountKind.FACEBOOK;
            } else if (TextUtils.equals("apple", me.accountType)) {
                loginInfo.accountKind = RegisterFlowController.AccountKind.APPLE;
            } else if (TextUtils.equals("google", me.accountType)) {
                loginInfo.accountKind = RegisterFlowController.AccountKind.GOOGLE;
            } else if (TextUtils.equals("indihome", me.accountType)) {
                loginInfo.accountKind = RegisterFlowController.AccountKind.INDIHOME;
            }
        }

        view.finishFlow();
    }

    @Override
    public void onLoginError() {
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    @Override
    public String getPageName() {
        return "ForgotPasswordResetPasswordPage";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    public void resetPassword(final String password) {
        // Blocks duplicate submissions. The flag is set back to true in onSuccess while the flow
        // is in progress, in onFailure, and when the activity is gone.
        if (!unlocked.compareAndSet(true, false)) {
            return;
        }

        final FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            // Gives the flag back here, so a later tap can retry after the activity is available
            // again.
            unlocked.set(true);
            return;
        }

        view.setNavigationEnabled(true, true);

        // loginInfo.phoneNumber here holds the activation code that the code-entry presenter
        // stored.
        AccountCreator.resetPasswordByForgotPasswordActivationToken2(activity, loginInfo.phoneNumber, password, loginInfo.countryCode, new CompatibleCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (view.isInProgress()) {
                    unlocked.set(true);
                    // The new password is stored in loginInfo.name and passed to the login
                    // together with loginInfo.countryCode; the shared unlocked flag goes along
                    // too.
                    loginInfo.name = password;
                    RegisterUtils.login(activity, view, stepPage, loginInfo, unlocked, loginInfo.countryCode, loginInfo.name, LoginForgetPasswordResetPasswordPresenter.this);
                }
                // Loading is hidden right after the login call is started, not after the login
                // completes.
                view.hideLoading();
            }

            @Override
            public void onFailure(int errorCode, JSONObject error, String responseString, Throwable throwable) {
                unlocked.set(true);
                view.hideLoading();
            }
        });
    }
}
