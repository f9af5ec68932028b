/*
 * Presenter for the entry step: it reports the selection screen for analytics under login or
 * sign-up naming and switches the flow between the two modes. Each switch writes
 * loginInfo.isPhoneVerified, which later screens and events read to pick login or sign-up names,
 * then refreshes step 1 with a Boolean and a localized title and passes it to view.canLeave.
 */
package com.zentevia.asiaplay.register.pages;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignupLoginPresenter extends IRegisterLoginPageStepPresenter {
    public SignupLoginPresenter(@NonNull IRegisterLoginView view, @NonNull IRegisterLoginStepPage stepPage, @NonNull SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {
        // Only delegates; the annotation keeps the unlock subscription sticky and on the main
        // thread for this presenter.
        super.onMessageEvent(event);
    }

    @NonNull
    @Override
    public String getScreenName() {
        // Same mapping as the method selection presenter: true gives the login screen name, false
        // the sign-up one.
        return loginInfo.isPhoneVerified ? "LoginSelectionPage" : "SignUpSelectionPage";
    }

    @NonNull
    @Override
    public Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        if (!loginInfo.isPhoneVerified) {
            bundle.putString(EventParams.KEY_CONTENT_GROUP, "SignupPage");
            return bundle;
        }
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    public void switchToLogIn() {
        CPLog.v("LogIn: ");
        Context context = view.getHostActivity();
        // Without a host activity the title cannot be loaded, so the mode stays unchanged and
        // nothing moves.
        if (context != null) {
            loginInfo.isPhoneVerified = true;
            IRegisterLoginStepPage loginStep = view.getStepPage(1);
            if (loginStep != null) {
                String title = context.getString(R.string.LogInPage_Title);
                // Step 1 receives Boolean.FALSE with the login title here and Boolean.TRUE with
                // the sign-up title in switchToSignUp; the mode flag is written even when step 1
                // is missing.
                loginStep.onDataChanged(Boolean.FALSE, title);
                view.canLeave(loginStep);
            }
        }
    }

    public void switchToSignUp() {
        Context context = view.getHostActivity();
        if (context != null) {
            loginInfo.isPhoneVerified = false;
            IRegisterLoginStepPage loginStep = view.getStepPage(1);
            if (loginStep != null) {
                String title = context.getString(R.string.Home_Header_SignUp);
                loginStep.onDataChanged(Boolean.TRUE, title);
                view.canLeave(loginStep);
            }
        }
    }
}
