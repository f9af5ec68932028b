/*
 * Drives the sign-up step where a nickname and email are submitted, branching on the account kind
 * chosen earlier in the flow. For mobile accounts it creates the account through AccountCreator,
 * then on login fetches the profile, stores it and broadcasts login events on EventBus. For
 * Facebook, Apple and Google it sends the nickname and email to the profile store and then
 * finishes the social login with the stored social data. The inherited unlocked flag guards
 * against double submission: submitSignUp proceeds only when it can flip the flag from true to
 * false, and the creation and profile-update callbacks set it back.
 */
package com.zentevia.asiaplay.register.pages;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlUserRight;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.helper.EmailTriggerHelper;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.AccountCreator;
import com.zentevia.asiaplay.register.GenericOneTapSignIn;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.LoginEnsurer;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SignUpLoginInfo;
import com.zentevia.asiaplay.tool.FBTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.TikTokBusinessHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SignUpInputNameEmailPresenter extends IRegisterLoginPageStepPresenter {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SignUpInputNameEmailPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    /**
     * Returns at once if the host activity is gone; otherwise disables navigation and lets
     * AccountCreator report back through three callbacks. The listener gets onSuccess after login,
     * but onFailure only when creation fails while this page is still in progress.
     */
    public void createMobileAccount(String phoneNumber, String countryCode, String name, String email, String nickname, MobileAccountCreationListener listener) {
        final FragmentActivity activity = view.getHostActivity();
        if (activity == null) return;

        view.setNavigationEnabled(false, true);
        AccountCreator.createAccount2(activity, phoneNumber, countryCode, name, email, nickname, new AccountCreator.OnAccountCreationCallback() {
            @Override
            public void onAccountCreated() {
                // Re-opens submission as soon as the account exists, whether or not this page is
                // still showing.
                unlocked.set(true);
                if(view.isInProgress()) { //如果Presenter就是目前頁面
                    unlocked.set(true);
                    // Sign-up analytics are sent only when the phone is not already verified and
                    // this page is still in progress.
                    if (!loginInfo.isPhoneVerified) {
                        Me me = new Me();
                        me.accountType = "asiaplay";
                        me.accountId = RecordTool.getUserAccountId();
                        // The rights list passed here always holds the single name from
                        // buildRightNames.
                        AnalyticsTrackManager.getInstance().trackSignUp(activity.getApplicationContext(), me, buildRightNames());

                        // The session id comes from the "sessionId" query parameter of the
                        // launching intent's URI; it stays null when there is no intent or no data
                        // URI, and the events are still sent with that null.
                        String sessionId = null;
                        if (loginInfo.intent != null) {
                            Uri uri = loginInfo.intent.getData();
                            if (uri != null) {
                                sessionId = uri.getQueryParameter("sessionId");
                            }
                        }
                        new UserTrackEvent().putParam(EventParams.Method.KEY, "Mobile").
                                putParam("session_id", sessionId).
                                send(activity, "SignUpSuccess");

                        TikTokBusinessHelper.trackRegistration("Mobile", sessionId);
                    }
                }
                // Sent on every successful creation, even when the page is no longer in progress.
                FBTool.publishFacebookRegistrationEvent(activity.getApplicationContext(), "mobile", RegionSku.getRegionCode(RegionSku.getCurrent()));
            }

            @Override
            public void onLoginSuccess() {
                // Marks the flow finished and records the account type before any profile data is
                // fetched.
                loginInfo.markFinished();
                RecordTool.setUserAccountType("asiaplay");
                view.hideLoading();

                LoginEnsurer.getInstance(activity).ensureLogin(activity, false, true);
                // The profile fetch is asynchronous, so the steps after it, including
                // listener.onSuccess, run before the profile is stored or the login events are
                // posted.
                ServiceGenerator.createService(ProfileInfoApiService.class).getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
                    @Override
                    public void onSuccess(Me me) {
                        RecordTool.setUserAccountData(me);
                        UserRecommendationDiscoverSomethingNewHelper.obtainHelper().updateRecordsToLoginUser(activity, me.accountId);
                        SignUpInputNameEmailPresenterExtKt.onMeLoaded(SignUpInputNameEmailPresenter.this, activity.getApplicationContext(), me);
                        EventBus.getDefault().post(new LoginEvent());
                        EventBus.getDefault().post(new ManuallyLoginSuccessEvent(loginInfo.intent));
                        EventBus.getDefault().post(new LoginWithMeEvent(me));
                        // Posting the profile as sticky keeps it in EventBus so subscribers that
                        // register later still receive the latest copy.
                        EventBus.getDefault().postSticky(me);

                    }

                    // A failed profile fetch is ignored, so no login events are posted in that
                    // case.
                    @Override
                    public void onFailure(int statusCode, JSONObject err, String rawResponse, Throwable error) {
                    }
                });
                UserDeviceHelper.registerUserDevice(activity);
                EmailTriggerHelper.onAccountCreated();
                GenericOneTapSignIn.saveCredential(activity, countryCode, name, view.getOneTapSignInLauncher());
                if (listener != null) listener.onSuccess();

            }

            @Override
            public void onCreationFailed(JSONObject err) {
                // Submission is re-opened and loading hidden even if the page has moved on.
                unlocked.set(true);
                view.hideLoading();
                if(view.isInProgress()) {
                    // Only the API error code "110004" shows the invalid-email text on the page;
                    // any other error shows nothing here but still reports failure to the
                    // listener.
                    if (err != null && APIErrorUtils.hasErrorCode(APIErrorUtils.parseError(err), "110004")) {
                        stepPage.showMessage(activity.getString(R.string.SignUpPage_invalidemail_error));
                    }
                    if (listener != null) listener.onFailure();
                }
            }
        });
    }

    public void submitSignUp(String email, String nickName) {
        // The swap succeeds for only one caller until a callback sets unlocked back to true; a
        // second tap in the meantime is silently ignored.
        if (unlocked.compareAndSet(true, false)) {
            if (loginInfo.accountKind == RegisterFlowController.AccountKind.MOBILE) { //註冊
                // Phone number, country code and name come from earlier steps stored in loginInfo;
                // only email and nickname come from this page.
                createMobileAccount(loginInfo.phoneNumber, loginInfo.countryCode, loginInfo.name, email, nickName, new MobileAccountCreationListener() {
                    @Override
                    public void onSuccess() {
                        view.hideLoading();
                        view.resetForm();
                    }

                    @Override
                    public void onFailure() {
                        view.hideLoading();
                    }
                });
            } else if (loginInfo.accountKind == RegisterFlowController.AccountKind.FACEBOOK) {
                // updateProfile only starts the request, so completeThirdPartyLogin runs right
                // away without waiting for the profile update to finish.
                updateProfile(email, nickName, true);
                CPLog.v("thirdPartyLoginAndUpdateMeDone ");

                FragmentActivity context = view.getHostActivity();
                completeThirdPartyLogin(context, loginInfo.extraData);
            } else if (loginInfo.accountKind == RegisterFlowController.AccountKind.APPLE) {
                updateProfile(email, nickName, true);
                CPLog.v("thirdPartyLoginAndUpdateMeDone ");

                FragmentActivity context = view.getHostActivity();
                completeThirdPartyLogin(context, loginInfo.extraData);
            } else if (loginInfo.accountKind == RegisterFlowController.AccountKind.GOOGLE) {
                updateProfile(email, nickName, true);
                CPLog.v("thirdPartyLoginAndUpdateMeDone ");

                FragmentActivity context = view.getHostActivity();
                completeThirdPartyLogin(context, loginInfo.extraData);
            } else if (loginInfo.accountKind == RegisterFlowController.AccountKind.INDIHOME) {
                // For this kind only the loading indicator is hidden; no account or profile call
                // is made.
                view.hideLoading();
            }
        }
    }

    /**
     * Always returns a new one-item list holding the enum name of GqlUserRight.FR.
     */
    public final ArrayList<String> buildRightNames() {
        ArrayList<String> rightNames = new ArrayList<>();
        rightNames.add(GqlUserRight.FR.name());
        return rightNames;
    }

    /**
     * Does nothing if either the context or the social data is null, which happens when the host
     * activity has been released.
     */
    public void completeThirdPartyLogin(FragmentActivity context, JSONObject socialData) {
        if (context == null || socialData == null) return;

        // optString yields an empty string, not null, when the social data has no "id" field.
        RecordTool.setUserSocialId(socialData.optString("id"));
        // Device registration is done here only for logins where the phone is not verified.
        if (!loginInfo.isPhoneVerified) {
            UserDeviceHelper.registerUserDevice(context);
        }

        // The social data is placed on the shared LoginEnsurer before ensureLogin runs on that
        // same instance.
        LoginEnsurer.getInstance(context).socialData = socialData;
        LoginEnsurer.getInstance(context).ensureLogin(context, true, !loginInfo.isPhoneVerified);
        // The listener is empty, so the form is reset and loading hidden without waiting for the
        // profile to arrive.
        refreshMe(context, new OnRefreshMeListener() {
            @Override
            public void onComplete() {
            }
        });
        view.hideLoading();
        view.resetForm();
    }

    /**
     * The listener is told onComplete on both success and failure, so callers cannot tell the two
     * apart; the stored profile and login events happen only on success.
     */
    public void refreshMe(final Activity activity, final OnRefreshMeListener listener) {
        ServiceGenerator.createService(ProfileInfoApiService.class).getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
            @Override
            public void onSuccess(Me me) {
                RecordTool.setUserAccountData(me);
                UserRecommendationDiscoverSomethingNewHelper.obtainHelper().updateRecordsToLoginUser(activity, me.accountId);
                SignUpInputNameEmailPresenterExtKt.onMeLoaded(SignUpInputNameEmailPresenter.this, activity.getApplicationContext(), me);
                EventBus.getDefault().post(new LoginEvent());
                EventBus.getDefault().post(new ManuallyLoginSuccessEvent(loginInfo.intent));
                EventBus.getDefault().post(new LoginWithMeEvent(me));
                EventBus.getDefault().postSticky(me);
                if (listener != null) {
                    listener.onComplete();
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject err, String rawResponse, Throwable error) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /** Update Me info */
    public void updateProfile(String email, String nickName, boolean showLoading) {
        // The button state changes before the activity check, so it applies even when the method
        // then returns early.
        if (showLoading) view.setButtonState(false, true, 15000);
        if (view.getHostActivity() == null) return; //release了
        // Only nickname and email are passed; every other profile argument is null.
        MyProfileCacheStore.updateProfile(null, null, null, nickName, null, email, new CompatibleCallback<Void>() {
            @Override
            public void onSuccess(Void avoid) {
                // On success submission re-opens only if this page is still in progress; on
                // failure it always re-opens and the loading indicator is hidden.
                if (view.isInProgress()) unlocked.set(true);
                EmailTriggerHelper.onEmailUpdated();
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorObj, String errorMessage, Throwable throwable) {
                view.hideLoading();
                unlocked.set(true);
            }
        });
    }

    @Override
    public String getPageName() {
        // The name is set only for non-social kinds, and any verified login returns null. For
        // example MOBILE unverified gives "SignUpMobileEnterNicknamePage", GOOGLE gives null, and
        // MOBILE verified gives null.
        String pageName = null;
        if (loginInfo.accountKind != RegisterFlowController.AccountKind.FACEBOOK
                && loginInfo.accountKind != RegisterFlowController.AccountKind.APPLE
                && loginInfo.accountKind != RegisterFlowController.AccountKind.GOOGLE) {
            pageName = "SignUpMobileEnterNicknamePage";
        }

        if (loginInfo.isVerified) return null;

        return pageName;
    }

    @Override
    public Bundle getBundle() {
        // Every event from this page is tagged with the "SignupPage" content group.
        Bundle bundle = new Bundle();
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "SignupPage");
        return bundle;
    }

    /**
     * Overridden only to attach the subscription: sticky delivery means a RegisterUnLockEvent
     * posted before this presenter registers is still handed to it on the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    public interface OnRefreshMeListener {
        void onComplete();
    }

    /**
     * Lets submitSignUp hide loading and reset the form once the mobile account outcome is known.
     */
    public interface MobileAccountCreationListener {
        public void onSuccess(); //註冊成功

        public void onFailure(); //註冊失敗
    }
}
