/*
 * Presenter for the mobile-number step of sign-up: it takes the number the page submits, asks
 * AccountCreator for an activation token for it, and on success hands the number to the
 * verification step page. The inherited unlocked flag is a single-flight guard: submitMobileNumber
 * clears it before the request and the token callbacks set it back to true, so taps made while a
 * request is pending do nothing. SMS listening starts just before the request and is stopped again
 * if the request fails. getBundle tags the page with the SignupPage content group, and getPageName
 * returns null once loginInfo is verified.
 */
package com.zentevia.asiaplay.register.pages;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.ActivationToken;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.AccountCreator;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SMSActivationCodeRetriever;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 输入手机号码页model
 */
public class SignUpInputNumberPresenter extends IRegisterLoginPageStepPresenter {

    public SignUpInputNumberPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    /**
     * Each of these static accessors returns one field of the given presenter (view, unlocked or
     * stepPage); the anonymous token callback reaches the presenter's state through them, so
     * several differently named accessors return the same object.
     */
    public static IRegisterLoginView getPresenterViewForSuccess(SignUpInputNumberPresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginView getPresenterViewForCheck(SignUpInputNumberPresenter presenter) {
        return presenter.view;
    }

    public static AtomicBoolean getSendingFlagForSuccess(SignUpInputNumberPresenter presenter) {
        return presenter.unlocked;
    }

    public static IRegisterLoginView getPresenterViewForFailure(SignUpInputNumberPresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginView getPresenterViewForError(SignUpInputNumberPresenter presenter) {
        return presenter.view;
    }

    public static IRegisterLoginStepPage getPageForError(SignUpInputNumberPresenter presenter) {
        return presenter.stepPage;
    }

    public static AtomicBoolean getSendingFlagForFailure(SignUpInputNumberPresenter presenter) {
        return presenter.unlocked;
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
            return "SignUpMobileEnterMobilePage";
        }
    }

    public void submitMobileNumber(final String number) {
        final FragmentActivity activity = view.getHostActivity();
        // Leaves before anything is stored or sent when the host activity is gone or the view is
        // no longer in progress, so a late tap after the page is left starts no request.
        if (PageLifeUtils.isActivityDestroyed(activity) || !view.isInProgress()) {
            return;
        }
        // The submitted number is kept in loginInfo.countryCode; the token request below and the
        // verification presenter's resend both read it from that field.
        loginInfo.countryCode = number;
        // Only the first caller while the flag is true wins the compareAndSet; a second tap before
        // a callback resets the flag sees false and returns without sending anything.
        if (unlocked.compareAndSet(true, false)) {
            //防止用户重复点击；Indihome的帐号不需要发送验证码的request
            if ((loginInfo.accountKind != RegisterFlowController.AccountKind.INDIHOME)) {
                requestActivationCode(activity, number);
            }
        }
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * Pushes (number, code) into the step page the view returns for 3, turning a null code into
     * "", then asks the view to move to that page; the verification page's onDataChanged puts
     * args[0] into its number view and args[1] into the code field. If the view returns null,
     * nothing happens.
     */
    public void goToVerificationStep(String number, String code) {
        IRegisterLoginStepPage stepPage = view.getStepPage(3);
        if (stepPage != null) {
            stepPage.onDataChanged(number, code == null ? "" : code);
            view.canLeave(stepPage);
        }
    }

    /**
     * Does not test the unlocked flag itself, so callers must already hold the guard, as
     * submitMobileNumber does after its compareAndSet.
     */
    public void requestActivationCode(final Activity activity, final String number) {
        loginInfo.countryCode = number;
        view.setNavigationEnabled(true, true);
        final SMSActivationCodeRetriever smsRetriever = view.getSmsRetriever();
        // Listening starts before the token request; the failure branch stops it, while after a
        // success it is left running for the verification step.
        smsRetriever.startListening(null, null);
        AccountCreator.obtainActivationToken2(loginInfo.countryCode, new CompatibleApiResponseCallback<ActivationToken>() {
            @Override
            public void onSuccess(ActivationToken activationToken) {
                //保持MobilePage在前台，才进行下一步
                getPresenterViewForSuccess(SignUpInputNumberPresenter.this).hideLoading();
                // The flag is reset and the flow advances only if the view is still in progress
                // when the response arrives; the loading indicator is hidden in either case.
                if (getPresenterViewForCheck(SignUpInputNumberPresenter.this).isInProgress()) {
                    getSendingFlagForSuccess(SignUpInputNumberPresenter.this).set(true);
                    goToVerificationStep(number, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse, String resultJson, Throwable throwable) {
                getPresenterViewForFailure(SignUpInputNumberPresenter.this).hideLoading();
                final FragmentActivity activity = getPresenterViewForError(SignUpInputNumberPresenter.this).getHostActivity();
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    // Only error code "110005" produces a visible message, the
                    // duplicate-mobile-number string shown on the step page; every other failure
                    // just hides loading and resets the guard.
                    final String errorCode = APIErrorUtils.getErrorCode(errorResponse);
                    if (APIErrorUtils.isErrorCode(errorCode, "110005")) {
                        getPageForError(SignUpInputNumberPresenter.this).showMessage(activity.getString(R.string.SignUpPage_duplicatemobilenumber_error));
                    }
                }
                // Runs on every failure, even when the activity is destroyed, so the user can
                // submit again and the SMS listener does not stay active.
                getSendingFlagForFailure(SignUpInputNumberPresenter.this).set(true);
                smsRetriever.stopListening();
            }
        });
    }
}
