/*
 * Handles the forgot-password step where the user enters a code. It asks AccountCreator for a
 * reset token for loginInfo.countryCode and starts the SMS retriever at the same time. It then
 * checks the entered code and, if the code is valid, hands off to step page 9. Both requests share
 * the inherited unlocked flag: each entry point claims it with compareAndSet and its callbacks set
 * it back. ActivationCodeSMSEvent messages put a received code into the step page, but only while
 * the view allows going to that page.
 */
package com.zentevia.asiaplay.register.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.ActivationCodeSMSEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.AccountCreator;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginForgetPasswordInputVerificationPresenter extends IRegisterLoginPageStepPresenter {

    public LoginForgetPasswordInputVerificationPresenter(IRegisterLoginView rootView, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(rootView, stepPage, loginInfo);
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Tags analytics with the same "LoginPage" content group that the reset-password presenter
        // uses.
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    @Override
    public String getPageName() {
        return "ForgotPasswordEnterCodePage";
    }

    /**
     * Sticky delivery means the last posted RegisterUnLockEvent reaches this presenter on the main
     * thread as soon as it registers; the base class does the handling.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Validates the entered activation code and, when it is valid, moves on to the next step page.
     *
     * @param activationCode the code entered by the user
     */
    public void verifyActivationCode(final String activationCode) {
        // compareAndSet lets only one request run at a time, so a repeated tap returns here. The
        // flag is set back to true in onSuccess while the view is in progress, and in onFailure.
        if (!unlocked.compareAndSet(true, false)) {
            return;
        }

        final Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }

        // The code is kept in loginInfo.phoneNumber, which the reset-password presenter later
        // sends as its token argument.
        loginInfo.phoneNumber = activationCode;
        view.setNavigationEnabled(true, true);

        // On success, the flag is released and the response handled only while the view is in
        // progress; hideLoading runs either way.
        AccountCreator.validForgetPasswordActivationToken2(activity, activationCode, loginInfo.countryCode, new CompatibleApiResponseCallback<ValidActivationTokenResult>() {
            @Override
            public void onSuccess(ValidActivationTokenResult response) {
                if (view.isInProgress()) {
                    unlocked.set(true);

                    if (response != null && response.isValid()) {
                        loginInfo.phoneNumber = activationCode;
                        // Before canLeave, the next page gets loginInfo.countryCode as its first
                        // onDataChanged argument.
                        final IRegisterLoginStepPage nextStepPage = view.getStepPage(9);
                        if (nextStepPage != null) {
                            nextStepPage.onDataChanged(loginInfo.countryCode);
                            view.canLeave(nextStepPage);
                        }
                    } else {
                        // A null response and a response with isValid false both show the same
                        // incorrect-code message.
                        stepPage.showMessage(activity.getString(R.string.Forgotpassword_incorrectverificationcode_error));
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(int errorCode, JSONObject error, String responseString, Throwable throwable) {
                // Any failure frees the flag for another try and shows no message of its own.
                unlocked.set(true);
                view.hideLoading();
            }
        });

    }

    /**
     * 停止監聽 SMS
     */
    public void stopSmsListener() {
        // Stops the retriever that requestForgetPasswordToken started.
        final SMSActivationCodeRetriever retriever = view.getSmsRetriever();
        retriever.stopListening();
    }

    /**
     * Claims the shared flag so that a repeated tap sends no second token request while one is in
     * flight.
     */
    public void requestForgetPasswordToken() {
        if (!unlocked.compareAndSet(true, false)) {
            return;
        }

        final Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        // Listening starts before the request is sent, so a code SMS that arrives while the call
        // is pending can still be caught.
        final SMSActivationCodeRetriever retriever = view.getSmsRetriever();
        retriever.startListening(null, null);

        CPLog.v("GetForgetPasswordTokenByCellPhone: " + loginInfo.countryCode);
        view.setNavigationEnabled(true, true);

        AccountCreator.obtainForgetPasswordTokenByCellPhone2(loginInfo.countryCode, new CompatibleApiResponseCallback<ForgetPasswordActivationToken>() {
            @Override
            public void onSuccess(ForgetPasswordActivationToken response) {
                // The token in the response is not read; success only clears the loading state
                // and, while in progress, frees the flag.
                view.hideLoading();

                if (view.isInProgress()) {
                    unlocked.set(true);
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject error, String responseString, Throwable throwable) {
                // Only the error code "110001" maps to a message (mobile not found); any other
                // failure hides loading silently.
                String errorType = APIErrorUtils.getErrorCode(APIErrorUtils.parseError(error));

                final Context context = view.getHostActivity();
                if (context != null && TextUtils.equals(errorType, "110001")) {
                    stepPage.showMessage(context.getString(R.string.Forgotpassword_mobilenotfound_error));
                }

                unlocked.set(true);
                view.hideLoading();

                // Listening stops only on failure; after a successful request the retriever keeps
                // waiting for the SMS.
                retriever.stopListening();
            }
        });
    }

    /**
     * Non-sticky, so only codes that arrive while this presenter is registered are used; an empty
     * code is dropped, and a non-empty one is passed with type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivationCodeSMSEvent event) {
        if (!view.canGoTo(stepPage)) {
            return;
        }

        if (TextUtils.isEmpty(event.activationCode)) return;
        String shortKey = event.activationCode;
        stepPage.showMessageWithCode(0, shortKey);
    }
}
