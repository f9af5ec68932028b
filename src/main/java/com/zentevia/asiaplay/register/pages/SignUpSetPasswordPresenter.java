/*
 * Presenter for the password step: it reports the sign-up password screen for analytics and, for a
 * submitted password, stores it on loginInfo and advances to step 6. When loginInfo.isVerified is
 * true the screen name is null and submissions are dropped.
 */
package com.zentevia.asiaplay.register.pages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpSetPasswordPresenter extends IRegisterLoginPageStepPresenter {
    public SignUpSetPasswordPresenter(@NonNull IRegisterLoginView view, @NonNull IRegisterLoginStepPage stepPage, @NonNull SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    @Nullable
    @Override
    public String getScreenName() {
        return loginInfo.isVerified ? null : "SignUpMobileEnterPasswordPage";
    }

    @NonNull
    @Override
    public Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SignupPage");
        return bundle;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {
        // Only delegates; the annotation keeps the unlock subscription sticky and on the main
        // thread for this presenter.
        super.onMessageEvent(event);
    }

    public void onPasswordSubmitted(@NonNull String password) {
        if (loginInfo.isVerified) {
            return;
        }
        savePasswordAndNext(password);
    }

    public void savePasswordAndNext(@NonNull String password) {
        // The password is stored in loginInfo.name; step 6 is refreshed with no arguments before
        // canLeave receives it, and if that page is missing nothing advances.
        loginInfo.name = password;
        IRegisterLoginStepPage nextStep
                = view.getStepPage(6);
        if (nextStep != null) {
            nextStep.onDataChanged();
            view.canLeave(nextStep);
        }
    }
}
