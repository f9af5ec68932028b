/*
 * Presenter for the phone login step. loginWithMobile records the credentials in the shared
 * loginInfo and starts the login through RegisterUtils with this object as the callback, and
 * onAccountInfoLoaded and onSkip end the loading state. goToVerification fills the step page at
 * index 7 with a forgot-password title, hint and the phone text, then asks the view to leave for
 * it. Both paths need a host activity and do nothing without one.
 */
package com.zentevia.asiaplay.register.pages;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountPresenter extends IRegisterLoginPageStepPresenter implements RegisterUtils.LoginCallback {
    public LoginAccountPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepView, SignUpLoginInfo loginInfo) {
        super(view, stepView, loginInfo);
    }

    @Override
    public void onAccountInfoLoaded(Me me) {
        // Map the account type reported by the server to the account kind
        if (me != null) {
            // A null account or an account type that matches none of the five strings leaves
            // accountKind unchanged; the loading indicator is hidden in every case.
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
        view.hideLoading();
    }

    @Override
    public void onSkip() {
        view.hideLoading();
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Tags analytics for this page with the login content group.
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    @Override
    public String getPageName() {
        return "LoginMobileNumberPage";
    }

    /**
     * As a sticky main-thread subscriber, it still receives an unlock event that was posted before
     * registration; the handling itself is left to the superclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(RegisterUnLockEvent registerUnLockEvent) {
        super.onMessageEvent(registerUnLockEvent);
    }

    /**
     * Receives the phone field's text from LoginAccountPage.goToForgotPassword and forwards it as
     * the third data argument.
     */
    public void goToVerification(String countryCode) {
        FragmentActivity activity = view.getHostActivity();
        if (activity != null) {
            String title = RegisterUtils.getForgetPasswordTitle(activity);
            String hint = RegisterUtils.getForgetPasswordHint(activity);
            // If the view returns no page for index 7, nothing changes.
            IRegisterLoginStepPage stepPage = view.getStepPage(7);
            if (stepPage != null) {
                // The page receives its title, hint and number first, and only then is the view
                // asked to leave for it.
                stepPage.onDataChanged(title, hint, countryCode);
                view.canLeave(stepPage);
            }
        }
    }

    public void loginWithMobile(String username, String password) {
        // Marks the account as mobile and stores the phone in countryCode and the password in name
        // of the shared loginInfo.
        loginInfo.accountKind = RegisterFlowController.AccountKind.MOBILE;
        loginInfo.countryCode = username;
        loginInfo.name = password;
        FragmentActivity activity = view.getHostActivity();
        if (activity != null) {
            // Passes the superclass's unlocked flag and this presenter as the callback along with
            // the credentials; without an activity the login is not started.
            RegisterUtils.login(activity, view, stepPage, loginInfo, unlocked, username, password, this);
        }
    }
}
