/*
 * Presenter for the verification-code step: it validates the entered code together with the number
 * held in loginInfo.countryCode, moves to the next step page on a valid result, and resends the
 * activation code on request. Codes taken from SMS arrive as ActivationCodeSMSEvent and are
 * written into the page's code field, but only while the view can go to this page. Validation and
 * resend both go through this presenter's inherited unlocked flag, so at most one of the two
 * requests is in flight at a time. submitCode and requestResend both do nothing once loginInfo is
 * verified.
 */
package com.zentevia.asiaplay.register.pages;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.ActivationToken;
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.ActivationCodeSMSEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.AccountCreator;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 输入验证码页model
 */
public class SignUpInputVerificationCodePresenter extends IRegisterLoginPageStepPresenter {

    public SignUpInputVerificationCodePresenter(IRegisterLoginView view, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    /**
     * Each of these static accessors returns one field of the given presenter (view, unlocked,
     * stepPage or loginInfo); the anonymous callbacks use them, so several differently named
     * accessors return the same object.
     */
    public static IRegisterLoginView getPresenterViewForVerify(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static AtomicBoolean getSendingFlagForVerify(SignUpInputVerificationCodePresenter presenter) {
        return presenter.unlocked;
    }

    public static IRegisterLoginView getPresenterViewForRetry(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static AtomicBoolean getSendingFlagForRetry(SignUpInputVerificationCodePresenter presenter) {
        return presenter.unlocked;
    }

    public static IRegisterLoginView getPresenterViewForDuplicate(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginView getPresenterViewForLoad(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginStepPage getPageForVerify(SignUpInputVerificationCodePresenter presenter) {
        return presenter.stepPage;
    }

    public static AtomicBoolean getSendingFlagForDuplicate(SignUpInputVerificationCodePresenter presenter) {
        return presenter.unlocked;
    }

    public static SignUpLoginInfo getInfoForVerify(SignUpInputVerificationCodePresenter presenter) {
        return presenter.loginInfo;
    }

    public static IRegisterLoginView getPresenterViewForSuccess(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static SignUpLoginInfo getInfoForSuccess(SignUpInputVerificationCodePresenter presenter) {
        return presenter.loginInfo;
    }

    public static SignUpLoginInfo getInfoForResend(SignUpInputVerificationCodePresenter presenter) {
        return presenter.loginInfo;
    }

    public static IRegisterLoginView getPresenterViewForResult(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginStepPage getPageForResult(SignUpInputVerificationCodePresenter presenter) {
        return presenter.stepPage;
    }

    public static IRegisterLoginView getPresenterViewForFinish(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginView getPresenterViewForResend(SignUpInputVerificationCodePresenter presenter) {
        return presenter.view;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SignupPage");
        return bundle;
    }

    @Override
    public String getPageName() {
        if (loginInfo.isVerified) {
            //若为验证模式，定义pagename为空。未验证过才上报
            return null;
        } else {
            return "SignUpMobileEnterVerificationCodePage";
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Unlike the sticky unlock subscription, this one is not sticky, so only SMS events posted
     * while the presenter is registered reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivationCodeSMSEvent event) {
        // Ignores the event unless the view can go to this step, so a code arriving while another
        // page is shown does not touch this page.
        if (!view.canGoTo(stepPage)) {
            return;
        }
        //拦截到可用短信
        if (!TextUtils.isEmpty(event.code)) {
            final String code = event.code;
            // Code 0 makes the page put the text into its code field; the code is not submitted
            // automatically.
            stepPage.showMessageWithCode(0, code);
        }
    }

    public void submitCode(String code) {
        if (loginInfo.isVerified) {
            return;
        }
        verifyActivationCode(code);
    }

    /**
     * Stops the shared retriever that requestResend and the number step start.
     */
    public void cancelSmsRetrieval() {
        final SMSActivationCodeRetriever smsRetriever = view.getSmsRetriever();
        smsRetriever.stopListening();
    }

    public void verifyActivationCode(final String code) {
        // Without a host activity nothing is sent and the flag is left unchanged.
        Activity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        // This is the same single-flight guard as the number page, allowing one validation request
        // at a time. onSuccess, while the view is still in progress, or onFailure sets it back to true.
        if (unlocked.compareAndSet(true, false)) {
            // The entered code is stored in loginInfo.phoneNumber before the request and written
            // there again when the result is valid.
            loginInfo.phoneNumber = code;
            view.setNavigationEnabled(true, true);
            AccountCreator.validActivationToken2(code, loginInfo.countryCode, new CompatibleApiResponseCallback<ValidActivationTokenResult>() {
                @Override
                public void onSuccess(ValidActivationTokenResult validActivationTokenResult) {
                    //保持该页面在前台，才进行下一步，否则不进行下一步
                    if (getPresenterViewForVerify(SignUpInputVerificationCodePresenter.this).isInProgress()) {
                        //解锁
                        getSendingFlagForVerify(SignUpInputVerificationCodePresenter.this).set(true);
                        // A null result or an isValid of false both show the invalid-code message;
                        // the flag was already reset above, so the user can retry.
                        if (validActivationTokenResult != null && validActivationTokenResult.isValid()) {
                            //验证成功则进入下一步
                            getInfoForVerify(SignUpInputVerificationCodePresenter.this).phoneNumber = code;
                            // The step page the view returns for 4 receives (countryCode,
                            // isVerified) and the view is asked to move to it; a null page leaves
                            // the flow where it is.
                            IRegisterLoginStepPage createPage = getPresenterViewForSuccess(SignUpInputVerificationCodePresenter.this).getStepPage(4);
                            if (createPage != null) {
                                createPage.onDataChanged(getInfoForSuccess(SignUpInputVerificationCodePresenter.this).countryCode, getInfoForResend(SignUpInputVerificationCodePresenter.this).isVerified);
                                getPresenterViewForResult(SignUpInputVerificationCodePresenter.this).canLeave(createPage);
                            }
                        } else {
                            //验证码不匹配
                            getPageForResult(SignUpInputVerificationCodePresenter.this).showMessage(activity.getString(R.string.SignUpPage_invalidverificationcode_error));
                        }
                    }
                    // Loading is hidden on every success, including when the view is no longer in
                    // progress and nothing else happens.
                    getPresenterViewForFinish(SignUpInputVerificationCodePresenter.this).hideLoading();
                }

                @Override
                public void onFailure(int statusCode, JSONObject errorResponse, String resultJson, Throwable throwable) {
                    // A failed request shows no message; it only hides loading and resets the flag
                    // so the code can be submitted again.
                    getPresenterViewForFinish(SignUpInputVerificationCodePresenter.this).hideLoading();
                    getSendingFlagForVerify(SignUpInputVerificationCodePresenter.this).set(true);
                }
            });
        }
    }

    /**
     * Once loginInfo is verified there is nothing to resend, so the call is dropped.
     */
    public void requestResend() {
        if (loginInfo.isVerified) {
            return;
        }
        resendWithCurrentNumber();
    }

    /**
     * Resends to the number kept in loginInfo.countryCode by the number step.
     */
    public void resendWithCurrentNumber() {
        resendActivationCode(loginInfo.countryCode);
    }

    public void resendActivationCode(final String number) {
        // No request is made after the activity is destroyed or while the view is not in progress.
        if (PageLifeUtils.isActivityDestroyed(view.getHostActivity()) || !view.isInProgress()) {
            return;
        }
        // Shares the guard with verifyActivationCode, so a resend cannot start while a validation
        // is pending and the reverse.
        if (unlocked.compareAndSet(true, false)) {
            loginInfo.countryCode = number;
            view.setNavigationEnabled(true, true);
            final SMSActivationCodeRetriever smsRetriever = view.getSmsRetriever();
            // Listening restarts for the new code; only the failure branch stops it.
            smsRetriever.startListening(null, null);
            AccountCreator.obtainActivationToken2(loginInfo.countryCode, new CompatibleApiResponseCallback<ActivationToken>() {
                @Override
                public void onSuccess(ActivationToken activationToken) {
                    getPresenterViewForResend(SignUpInputVerificationCodePresenter.this).hideLoading();
                    //保持该页面在前台，才解锁
                    if (getPresenterViewForRetry(SignUpInputVerificationCodePresenter.this).isInProgress()) {
                        // After a success the flag is reset only if the view is still in progress;
                        // no message is shown.
                        getSendingFlagForRetry(SignUpInputVerificationCodePresenter.this).set(true);
                    }
                }

                @Override
                public void onFailure(int statusCode, JSONObject errorResponse, String resultJson, Throwable throwable) {
                    getPresenterViewForDuplicate(SignUpInputVerificationCodePresenter.this).hideLoading();
                    FragmentActivity activity = getPresenterViewForLoad(SignUpInputVerificationCodePresenter.this).getHostActivity();
                    if (!PageLifeUtils.isActivityDestroyed(activity)) {
                        final String errorCode = APIErrorUtils.getErrorCode(errorResponse);
                        // As on the number step, only error code "110005" shows the
                        // duplicate-mobile-number message; the flag reset and listener stop below
                        // run for every failure.
                        if (APIErrorUtils.isErrorCode(errorCode, "110005")) {
                            getPageForVerify(SignUpInputVerificationCodePresenter.this).showMessage(activity.getString(R.string.SignUpPage_duplicatemobilenumber_error));
                        }
                    }
                    getSendingFlagForDuplicate(SignUpInputVerificationCodePresenter.this).set(true);
                    smsRetriever.stopListening();//取消对短信的监听
                }
            });
        }
    }
}
