/*
 * Drives the sign-up/login method selection step: click handlers record an analytics event and
 * then start a Facebook, Google, mobile-number or partner-web path, all working on the shared
 * loginInfo. Third-party starts are serialized by the inherited unlocked flag, which each start
 * clears atomically and which entryButtonCallback or the result handlers set again. Results arrive
 * as EventBus events on the main thread; one-tap and legacy Google results become a credential or
 * account, are handed to the Google processor or a password login, and are tracked.
 * loginInfo.isPhoneVerified chooses login versus sign-up naming for screens and events throughout.
 */
package com.zentevia.asiaplay.register.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.activity.SignUpPartnerWebActivity;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.event.LegacyGoogleSignInEvent;
import com.zentevia.asiaplay.event.OneTapSignInEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.RegisterFlowController;
import com.zentevia.asiaplay.register.SignUpLoginInfo;
import com.zentevia.asiaplay.tool.FBTool;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.tool.ThirdPartySignInTool;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpLoginChoicePresenter extends IRegisterLoginPageStepPresenter {
    // Locks the entry buttons while a third-party sign-in is running.
    public final ThirdPartySignInTool.ILockEntryButtonCallback entryButtonCallback = new ThirdPartySignInTool.ILockEntryButtonCallback() {
        @Override
        public void lock() {
            unlocked.set(false);
        }

        @Override
        public void unlock() {
            unlocked.set(true);
        }
    };

    public SignUpLoginChoicePresenter(@NonNull IRegisterLoginView view, @NonNull IRegisterLoginStepPage stepPage, @NonNull SignUpLoginInfo loginInfo) {
        super(view, stepPage, loginInfo);
    }

    @NonNull
    @Override
    public String getScreenName() {
        // isPhoneVerified true means the login variant, as set by
        // SignupLoginPresenter.switchToLogIn, so true gives LoginSelectionPage and false gives
        // SignUpSelectionPage.
        return loginInfo.isPhoneVerified ? "LoginSelectionPage" : "SignUpSelectionPage";
    }

    @NonNull
    @Override
    public Bundle getScreenParams() {
        Bundle bundle = new Bundle();
        // Only the content group differs between the modes: SignupPage when the flag is false,
        // LoginPage otherwise.
        if (!loginInfo.isPhoneVerified) {
            bundle.putString(EventParams.KEY_CONTENT_GROUP, "SignupPage");
            return bundle;
        }
        bundle.putString(EventParams.KEY_CONTENT_GROUP, "LoginPage");
        return bundle;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(RegisterUnLockEvent event) {
        // Only delegates to the base handler; the annotation makes the subscription sticky on the
        // main thread, so an unlock event posted before this presenter registers is still
        // delivered once it does.
        super.onMessageEvent(event);
    }

    public void onBack() {
        view.goBack();
    }

    public void onNext() {
        view.moveToNextStep();
    }

    public void onFacebookClick() {
        FragmentActivity activity = view.getHostActivity();

        // Without a host activity nothing is tracked and no login starts.
        if (activity == null) {
            return;
        }

        String providerName = "Facebook";
        // The click is recorded before the login starts, so it is counted even when the start is
        // then skipped because another sign-in still holds the lock.
        trackLoginMethod(activity, providerName);
        startFacebookLogin();
    }

    public void onGoogleClick() {
        FragmentActivity activity = view.getHostActivity();

        if (activity == null) {
            return;
        }

        String providerName = "Google";
        trackLoginMethod(activity, providerName);
        startGoogleLogin();
    }

    public void onMobileClick() {
        FragmentActivity activity = view.getHostActivity();

        if (activity == null) {
            return;
        }

        String providerName = "Mobile";
        trackLoginMethod(activity, providerName);
        // The mobile path takes no lock; it only moves to the phone step.
        openMobileStep();
    }

    public void onPartnerClick(boolean isZhApp) {
        FragmentActivity activity = view.getHostActivity();

        if (activity == null) {
            return;
        }

        // Partner clicks are not tracked, unlike the other three methods.
        openPartnerPageIfActive(isZhApp);
    }

    public void trackLoginMethod(@Nullable Context context, @Nullable String methodName) {
        // Event name follows the same login/sign-up switch as getScreenName and the label carries
        // the method, so a Google tap with isPhoneVerified false sends SignUpMethodClick labelled
        // Google.
        String eventName = loginInfo.isPhoneVerified ? "LoginMethodClick" : "SignUpMethodClick";

        UserTrackEvent event = new UserTrackEvent()
                .setLabel(methodName);
        event.send(context, eventName);
    }

    public void openPartnerPage(boolean isZhApp) {
        // The partner page opens only while the view reports it is in progress; otherwise the call
        // does nothing.
        if (view.isInProgress()) {
            String serviceUrl = ZenteViaWebPage.getPartnerSignUpUrl();

            // isZhApp true keeps the partner sign-up URL; false replaces it with the default
            // partner URL.
            if (!isZhApp) {
                serviceUrl = ZenteViaWebPage.getDefaultPartnerSignUpUrl();
            }

            launchPartnerWeb(serviceUrl);
        }
    }

    public void launchPartnerWeb(@NonNull String requestedUrl) {
        // The values 1000 and 1 are passed through as given, together with the chosen URL and the
        // shared loginInfo.
        SignUpPartnerWebActivity.startForResult(view.getCurrentFragment(),
                1000,
                1,
                requestedUrl,
                loginInfo);
    }

    public final void startFacebookLogin() {
        FragmentActivity activity = view.getHostActivity();

        // compareAndSet(true, false) clears the flag only if it was set, so a second tap before
        // unlock is ignored; the flag is touched only when an activity exists.
        if (activity != null && unlocked.compareAndSet(true, false)) {
            // The account kind is recorded on the shared loginInfo before the Facebook tool
            // receives it.
            loginInfo.accountKind = RegisterFlowController.AccountKind.FACEBOOK;
            view.setNavigationEnabled(true, false);
            // View and step page are held through WeakReference, so the tool's references alone do
            // not keep them alive; entryButtonCallback lets the tool lock and unlock the entry
            // buttons.
            ThirdPartySignInTool.SignInParameters params = new ThirdPartySignInTool.SignInParameters(
                    new WeakReference<>(view),
                    new WeakReference<>(stepPage),
                    loginInfo,
                    entryButtonCallback);
            FBTool.login(activity, params);
        }
    }

    /**
     * Returns the kind that was started: GOOGLE for an ID token, MOBILE for an id and password
     * pair, and null when there is no activity, the flag was already cleared, or the credential
     * has neither.
     */
    public final RegisterFlowController.AccountKind handleCredentialSignIn(@NonNull SignInCredential credential) {
        FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            return null;
        }

        if (unlocked.compareAndSet(true, false)) {
            // When a credential carries both an ID token and a password, the ID token path is
            // taken.
            if (!TextUtils.isEmpty(credential.getGoogleIdToken())) {
                RegisterFlowController.AccountKind accountKind = loginInfo.accountKind = RegisterFlowController.AccountKind.GOOGLE;
                String idToken = credential.getGoogleIdToken();
                ThirdPartySignInTool.SignInParameters params = new ThirdPartySignInTool.SignInParameters(
                        new WeakReference<>(view),
                        new WeakReference<>(stepPage),
                        loginInfo,
                        entryButtonCallback);
                new GoogleTool.GoogleSignInProcessor(params).onSignIn(idToken, null);
                return accountKind;
            } else if (!TextUtils.isEmpty(credential.getId()) &&
                    !TextUtils.isEmpty(credential.getPassword())) {
                String id = credential.getId();
                String password = credential.getPassword();
                // MOBILE is returned as soon as the request is issued, before its outcome is
                // known; on success loading is hidden and the flow finished, while the failure
                // callback does nothing.
                RegisterUtils.loginWithPassword(
                        view.getHostActivity(), id, password, loginInfo, new RegisterUtils.LoginCallback() {
                            @Override
                            public void onSuccess(Me userDetail) {
                                view.hideLoading();

                                view.finishFlow();
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                return RegisterFlowController.AccountKind.MOBILE;
            }
        }
        return null;
    }

    public final void handleOneTapSignIn(@NonNull OneTapSignInEvent event) {
        // Convert received one tap event into credential data or exception.
        SignInCredential credential = null;
        ApiException exception = null;
        boolean isSucceed = false;
        RegisterFlowController.AccountKind accountKind = null;

        // Only an OK result with data is parsed; a cancelled result, null data or an ApiException
        // leaves isSucceed false, so nothing is tracked.
        if (event.resultCode == Activity.RESULT_OK && event.data != null) {
            try {
                credential = GoogleOneTapSignInHelper.obtainHelper().obtainSignInCredentialFromIntent(event.data);
            } catch (ApiException apiException) {
                exception = apiException;
            }

            if (exception == null && credential != null) {
                isSucceed = true;
                // accountKind can still be null here when the lock was held or the credential was
                // empty; buildTrackingPair then returns null and no event is sent.
                accountKind = handleCredentialSignIn(credential);
            }
        }

        if (isSucceed) {
            Pair<String, UserTrackEvent> trackingPair = buildTrackingPair(accountKind, loginInfo.isPhoneVerified);

            if (trackingPair != null) {
                FragmentActivity activity = view.getHostActivity();
                if (activity != null) {
                    trackingPair.second.send(activity, trackingPair.first);
                }
            }
        }

        // Unlock and hide loading run after both success and failure, so the entry buttons are
        // released after any one-tap result handled here.
        entryButtonCallback.unlock();
        view.hideLoading();
    }

    public final void startGoogleLogin() {
        FragmentActivity activity = view.getHostActivity();

        // Same guard as the Facebook path: one start at a time, and only with a host activity.
        if (activity != null && unlocked.compareAndSet(true, false)) {
            loginInfo.accountKind = RegisterFlowController.AccountKind.GOOGLE;
            view.setNavigationEnabled(true, false);
            ThirdPartySignInTool.SignInParameters params = new ThirdPartySignInTool.SignInParameters(
                    new WeakReference<>(view),
                    new WeakReference<>(stepPage),
                    loginInfo,
                    entryButtonCallback);
            // The view's hint request launcher goes to the Google tool along with the same weakly
            // held parameters.
            GoogleTool.login(activity, view.getHintRequestLauncher(), params);
        }
    }

    public final void handleGoogleAccount(@NonNull GoogleSignInAccount account) {
        FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }

        // compareAndSet runs first, so an account with an empty ID token still clears the flag;
        // handleLegacyGoogleResult sets it again afterwards.
        if (unlocked.compareAndSet(true, false) && !TextUtils.isEmpty(account.getIdToken())) {
            String id = account.getIdToken();
            ThirdPartySignInTool.SignInParameters params = new ThirdPartySignInTool.SignInParameters(
                    new WeakReference<>(view),
                    new WeakReference<>(stepPage),
                    loginInfo,
                    entryButtonCallback);
            loginInfo.accountKind = RegisterFlowController.AccountKind.GOOGLE;
            new GoogleTool.GoogleSignInProcessor(params).onSignIn(id, null);
        }
    }

    public final void openMobileStep() {
        FragmentActivity activity = view.getHostActivity();

        if (activity != null) {
            loginInfo.accountKind = RegisterFlowController.AccountKind.MOBILE;
            IRegisterLoginStepPage nextStepPage;

            // In login mode step 5 is refreshed with no data; in sign-up mode step 2 gets the
            // saved country code, the saved phone number and the isVerified flag.
            if (loginInfo.isPhoneVerified) {
                nextStepPage = view.getStepPage(5);
                if (nextStepPage != null) {
                    nextStepPage.onDataChanged();
                }
            } else {
                nextStepPage = view.getStepPage(2);
                if (nextStepPage != null) {
                    nextStepPage.onDataChanged(RegisterUtils.getSavedCountryCode(activity),
                            RegisterUtils.getSavedPhoneNumber(activity),
                            loginInfo.isVerified);
                }
            }
            // canLeave is called only when the chosen step page exists.
            if (nextStepPage != null) {
                view.canLeave(nextStepPage);
            }
        }
    }

    // Returns null for account kinds that are not tracked.
    @Nullable
    public static Pair<String, UserTrackEvent> buildTrackingPair(
            @Nullable RegisterFlowController.AccountKind accountKind,
            boolean isVerified) {
        String client = null;
        String eventName = isVerified ? "LoginMethodClick" : "SignUpMethodClick";
        UserTrackEvent event = null;

        // Example: GOOGLE with isVerified true gives LoginMethodClick with an event labelled
        // Googleonetap; MOBILE with false gives SignUpMethodClick labelled Mobileonetap; FACEBOOK
        // or null gives null.
        if (accountKind == RegisterFlowController.AccountKind.GOOGLE) {
            client = "Googleonetap";
        } else if (accountKind == RegisterFlowController.AccountKind.MOBILE) {
            client = "Mobileonetap";
        }

        if (client != null) {
            event = new UserTrackEvent()
                    .setLabel(client);
            return new Pair<>(eventName, event);
        }
        return null;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OneTapSignInEvent event) {
        // One-tap results are dropped unless the view is in progress, and then the unlock and
        // hide-loading steps of handleOneTapSignIn do not run either.
        if (view.isInProgress()) {
            handleOneTapSignIn(event);
        }
    }

    public final void openPartnerPageIfActive(boolean isZhApp) {
        // Only checks for a host activity; openPartnerPage still applies its own in-progress
        // check.
        if (view.getHostActivity() != null) {
            openPartnerPage(isZhApp);
        }
    }

    public final void handleLegacyGoogleResult(@NonNull LegacyGoogleSignInEvent event) {
        GoogleSignInAccount account = event.account;

        // A null account skips sign-in but still releases the lock and the loading indicator
        // below.
        if (account != null) {
            handleGoogleAccount(account);
        }

        entryButtonCallback.unlock();
        view.hideLoading();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LegacyGoogleSignInEvent event) {
        if (view.isInProgress()) {
            // The Googleonetap label is sent before the result is inspected, so it is recorded
            // even when the account is null.
            String eventName = loginInfo.isPhoneVerified ? "LoginMethodClick" : "SignUpMethodClick";
            new UserTrackEvent()
                    .setLabel("Googleonetap")
                    .send(view.getHostActivity(), eventName);
            handleLegacyGoogleResult(event);
        }
    }
}
