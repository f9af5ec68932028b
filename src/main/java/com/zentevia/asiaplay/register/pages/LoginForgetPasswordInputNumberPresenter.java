/*
 * Requests a password-reset activation code for a phone number and advances the flow when the
 * request succeeds. The shared unlocked flag acts as a one-at-a-time gate: requestActivationCode
 * takes it with compareAndSet, and the success or failure callback reopens it. On success the
 * number goes to the step page at index 8. On failure an error is shown on this page or through
 * RegisterUtils, and the SMS retriever is stopped.
 */
package com.zentevia.asiaplay.register.pages;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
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

public class LoginForgetPasswordInputNumberPresenter extends IRegisterLoginPageStepPresenter {
    public LoginForgetPasswordInputNumberPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepView, SignUpLoginInfo loginInfo) {
        super(view, stepView, loginInfo);
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    @Override
    public String getPageName() {
        return "ForgotPasswordEnterMobilePage";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(RegisterUnLockEvent registerUnLockEvent) {
        super.onMessageEvent(registerUnLockEvent);
    }

    public void requestActivationCode(String username) {
        // Returns at once while another request holds the gate, so repeated taps send a single
        // request.
        if (unlocked.compareAndSet(true, false)) {
            FragmentActivity activity = view.getHostActivity();
            if (activity != null) {
                SMSActivationCodeRetriever retriever = view.getSmsRetriever();
                // The SMS retriever is started before the request is sent and is stopped again in
                // the failure path.
                retriever.start(null, null);
                loginInfo.countryCode = username;
                view.setNavigationEnabled(true, true);

                AccountCreator.obtainForgetPasswordTokenByCellPhone2(username,
                        new CompatibleApiResponseCallback<ForgetPasswordActivationToken>() {
                            @Override
                            public void onSuccess(ForgetPasswordActivationToken token) {
                                view.hideLoading();
                                // The gate is reopened and the next page prepared only while the
                                // view still reports the flow in progress.
                                if (view.isInProgress()) {
                                    unlocked.set(true);
                                    loginInfo.countryCode = username;
                                    IRegisterLoginStepPage stepPage = view.getStepPage(8);
                                    if (stepPage != null) {
                                        // Passes the number and an empty string as the next page's
                                        // data.
                                        stepPage.onDataChanged(username, "");
                                        view.canLeave(stepPage);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, JSONObject errorResponse, String responseString, Throwable throwable) {
                                // The parsed error code picks the message: one code gets this
                                // page's mobile-not-found error, other errors that have a response
                                // body go to RegisterUtils.showErrorMessage, and a failure without
                                // a body shows no message.
                                String statusCodeStr = APIErrorUtils.getErrorCode(APIErrorUtils.parseError(errorResponse));
                                FragmentActivity activity = view.getHostActivity();
                                if (activity != null) {
                                    if (TextUtils.equals(statusCodeStr, "110001")) {
                                        stepPage.showMessage(activity.getString(R.string.Forgotpassword_mobilenotfound_error));
                                    } else if (errorResponse != null) {
                                        RegisterUtils.showErrorMessage(activity, statusCodeStr);
                                    }
                                }
                                // This cleanup runs whether or not an activity exists: the
                                // retriever stops, the gate reopens so the user can retry, and
                                // loading is hidden.
                                retriever.stop();
                                unlocked.set(true);
                                view.hideLoading();
                            }
                        });
            }
        }
    }
}
