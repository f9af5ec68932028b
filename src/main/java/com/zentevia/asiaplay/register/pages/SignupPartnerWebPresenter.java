/*
 * Turns sign-in results from the partner web page into an app login. A success carrying a referral
 * code, or an activation code, is stored in the shared loginInfo, and then RegisterUtils.login
 * runs. On success its callback hides loading and finishes the flow; on failure it only hides
 * loading. Failure reports from the page, getBundle and getPageName do nothing.
 */
package com.zentevia.asiaplay.register.pages;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SignUpLoginInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignupPartnerWebPresenter extends IRegisterLoginPageStepPresenter {
    public static String TAG = "SignupPartnerWebPresenter";

    public SignupPartnerWebPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    @Override
    public Bundle getBundle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * With sticky delivery, the most recent RegisterUnLockEvent already posted is delivered when
     * this presenter registers. Handling runs on the main thread and is left to the base class.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {

        super.onMessageEvent(event);

    }

    public void handleSignLoginFail(String status, String message){

    }

    public void handleSignLoginSuccess(String userId, String token, String referralCode){
        // A null or empty referral code returns with no login. For example, referralCode "" does
        // nothing. userId and token are not used.
        if(TextUtils.isEmpty(referralCode)){
            return;
        }
        // Writes into the loginInfo shared with the base presenter, so the login call that follows
        // carries the code.
        loginInfo.referralCode = referralCode;
        FragmentActivity activity = view.getHostActivity();
        if(view != null){
            RegisterUtils.login(activity, view, stepPage, loginInfo, null, new RegisterUtils.LoginCallback() {
                @Override
                public void onLoginSuccess(Me me) {
                    if(view != null){
                        view.hideLoading();
                        view.finishFlow();
                    }
                }

                @Override
                public void onLoginFail() {
                    if(view != null){
                        view.hideLoading();
                    }
                }
            });
        }

    }

    /**
     * The login matches handleSignLoginSuccess, but here it is gated on the host activity being
     * non-null and has no empty check, so an empty code still reaches login.
     */
    public void submitActivationCode(String referralCode){
        FragmentActivity activity = view.getHostActivity();
        if(activity != null){
            loginInfo.referralCode = referralCode;
            RegisterUtils.login(activity, view, stepPage, loginInfo, null, new RegisterUtils.LoginCallback() {
                @Override
                public void onLoginSuccess(Me me) {
                    CPLog.v(TAG, "activationCode onLoginSuccess");
                    if(view != null){
                        view.hideLoading();
                        view.finishFlow();
                    }
                }

                @Override
                public void onLoginFail() {
                    CPLog.v(TAG, "activationCode onLoginFail");
                    if(view != null){
                        view.hideLoading();
                    }
                }
            });
        }

    }

}
