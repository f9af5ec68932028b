/*
 * First step page of the register/login flow: it offers mobile, Google, Facebook and partner
 * options and forwards each choice to SignUpLoginChoicePresenter. onDataChanged sets the page up
 * for sign-up or log-in mode, builds the terms and privacy text with two clickable spans, and then
 * posts startGoogleSignIn so a Google sign-in attempt runs after the views are set. Both Google
 * paths use the credential-manager helpers when CommonCache enables them, and otherwise fall back
 * to the one-tap helper or the presenter's onGoogleClick. The spans hold the page only through a
 * WeakReference.
 */
package com.zentevia.asiaplay.register.pages;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInType;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.register.SignUpLoginChoiceExtensionKt;
import com.zentevia.asiaplay.view.text.TextClickableSpan;

import java.lang.ref.WeakReference;

/**
 * 注册或登陆的引导页面。有谷歌注册／登录，手机号注册／登陆，Facebook登录等方式。
 */
public class SignUpLoginChoicePage extends IRegisterLoginStepPage<SignUpLoginChoicePresenter> {
    public final TextView titleView;
    public final TextView privacyPolicyView;
    public final TextView partnerSignUpView;

    public SignUpLoginChoicePage(IRegisterLoginView view, View stepPageView, String pageName) {
        super(view, stepPageView, pageName);

        titleView = (TextView) stepPageView.findViewById(R.id.sign_up_log_in_title);
        privacyPolicyView = (TextView) stepPageView.findViewById(R.id.privacy_policy_reminder);
        partnerSignUpView = (TextView) stepPageView.findViewById(R.id.signup_by_partner);

        stepPageView.findViewById(R.id.mobile_number).setOnClickListener(view1 -> {
            onMobileClick(view1);
        });
        stepPageView.findViewById(R.id.log_in_with_google).setOnClickListener(view1 -> {
            onGoogleClick(view1);
        });
        stepPageView.findViewById(R.id.log_in_with_facebook).setOnClickListener(view1 -> {
            onFacebookClick(view1);
        });
    }

    private void onMobileClick(View view) {
        openMobileSignUp();
    }

    private void onGoogleClick(View view) {
        onGoogleLoginRequested();
    }

    private void onFacebookClick(View view) {
        loginWithFacebook();
    }

    /**
     * Ignored while no presenter is attached, as are the other presenter-forwarding handlers.
     */
    public void loginWithFacebook() {
        if (presenter != null) {
            ((SignUpLoginChoicePresenter) presenter).onFacebookClick();
        }
    }

    public void onGoogleLoginRequested() {
        startGoogleLogin();
    }

    public void openMobileSignUp() {
        if (presenter != null) {
            ((SignUpLoginChoicePresenter) presenter).onMobileClick();
        }
    }

    /**
     * Uses the PASSWORD type by default and widens it to ALL only when cached app info exists and
     * enables Google account sign-in.
     */
    public final void startGoogleOneTap() {
        GoogleOneTapSignInType type = GoogleOneTapSignInType.PASSWORD;
        AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (appInitializedInfo != null && appInitializedInfo.isGoogleAccountSignInEnabled()) {
            type = GoogleOneTapSignInType.ALL;
        }

        final FragmentActivity activity = view.getHostActivity();
        ActivityResultLauncher activityResultLauncher = view.getSmartLockLauncher();
        // Without a launcher from the view, no one-tap request is made.
        if (activityResultLauncher != null) {
            // The result callback only logs the exception value and returns null.
            GoogleOneTapSignInHelper.obtainHelper().retrieveSignInByType(activity, type, appContext.getString(R.string.default_web_client_id), activityResultLauncher, false, (result, ex) -> {
                CPLog.d("GoogleTool", "retrieveGoogleSignIn result = " + ex);
                return null;
            });
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        // With fewer than two arguments the page falls back to sign-up mode and keeps its current
        // title.
        boolean signUpMode = true;
        String title = null;
        if (args != null && args.length >= 2) {
            signUpMode = (boolean) args[0];
            title = (String) args[1];
        }
        // Returns before any text is built when there is no host activity, so the posted Google
        // sign-in below is also skipped.
        Context context = view.getHostActivity();
        if (context == null) {
            return;
        }

        // 加入协议
        String hint = context.getString(R.string.SignUpPage_TermsOfUseAndPrivacyPolicy);
        String PrivacyPolicy = context.getString(R.string.SignUpPage_PrivacyPolicy);
        String termsOfUse = context.getString(R.string.SignUpPage_TermsOfUse);

        // Span ranges come from finding each link label inside the full sentence; for example, a
        // hint "Agree to Terms and Privacy" with label "Privacy" gives offset 19 and length 7, so
        // the span covers characters 19 to 26.
        int LaunchPrivacyPolicyeOffset = hint.indexOf(PrivacyPolicy);
        int LaunchPrivacyPolicyLen = PrivacyPolicy.length();
        int LaunchAgreementPolicyOffset = hint.indexOf(termsOfUse);
        int LaunchAgreementPolicyLen = termsOfUse.length();
        SpannableStringBuilder hintSpannableString = new SpannableStringBuilder(hint);
        // The privacy-policy span calls the presenter's onNext and the terms span calls its
        // onBack; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        hintSpannableString.setSpan(new LaunchPrivacyPolicyTextClickableSpan(this, true), LaunchPrivacyPolicyeOffset, LaunchPrivacyPolicyeOffset + LaunchPrivacyPolicyLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpannableString.setSpan(new LaunchAgreementPolicyTextClickableSpan(this, true), LaunchAgreementPolicyOffset, LaunchAgreementPolicyOffset + LaunchAgreementPolicyLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyPolicyView.setText(hintSpannableString);
        // LinkMovementMethod is what delivers taps to ClickableSpans in a TextView, and the
        // transparent highlight stops the tapped range from being tinted.
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyView.setHighlightColor(Color.TRANSPARENT);
        privacyPolicyView.setSelected(false);
        privacyPolicyView.setTextIsSelectable(false);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }


        // Mode switches the mobile and partner button labels; in log-in mode the policy text is
        // INVISIBLE, so it keeps its space in the layout.
        if (signUpMode) {
            ((TextView) stepPageView.findViewById(R.id.mobile_number_text)).setText(R.string.account_mobile_signup);
            partnerSignUpView.setText(R.string.SignUpPage_Btn_Other);
            privacyPolicyView.setVisibility(View.VISIBLE);
        } else {
            ((TextView) stepPageView.findViewById(R.id.mobile_number_text)).setText(R.string.account_mobile_login);
            partnerSignUpView.setText(R.string.LogInPage_Btn_Other);
            privacyPolicyView.setVisibility(View.INVISIBLE);
        }

        // The partner button is shown only in a partner region and is GONE elsewhere.
        if (RegionSku.isPartnerRegion()) {
            partnerSignUpView.setVisibility(View.VISIBLE);
        } else {
            partnerSignUpView.setVisibility(View.GONE);
        }

        if (partnerSignUpView != null) {
            // The listener is replaced on each onDataChanged, so a partner tap always passes the
            // most recent mode.
            bindPartnerClick(appContext, partnerSignUpView, signUpMode);
        }
        //将谷歌注册／登陆的请求延后到本页面的视图处理之后执行
        stepPageView.post(() -> startGoogleSignIn());
    }

    @Override
    public boolean isInputValid() {
        // Both checks are always false for this page; it moves on only through the presenter calls
        // made by its buttons and spans.
        return false;
    }

    @Override
    public boolean isStepComplete() {
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Holds the page through a WeakReference so the span kept by the TextView does not hold the
     * page itself strongly.
     */
    public static class LaunchPrivacyPolicyTextClickableSpan extends TextClickableSpan {
        public WeakReference<SignUpLoginChoicePage> pageRef;

        public LaunchPrivacyPolicyTextClickableSpan(SignUpLoginChoicePage page, boolean isCurrentText) {
            super(isCurrentText);
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void onClick(View widget) {
            // If the page has been collected or has no presenter, the click does nothing.
            SignUpLoginChoicePage page = pageRef.get();
            if (page != null) {
                if (page.presenter != null) {
                    ((SignUpLoginChoicePresenter) page.presenter).onNext();
                }
            }
        }
    }

    public static class LaunchAgreementPolicyTextClickableSpan extends TextClickableSpan {
        public WeakReference<SignUpLoginChoicePage> pageRef;

        public LaunchAgreementPolicyTextClickableSpan(SignUpLoginChoicePage page, boolean isCurrentText) {
            super(isCurrentText);
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void onClick(View widget) {
            SignUpLoginChoicePage page = pageRef.get();
            if (page != null) {
                if (page.presenter != null) {
                    ((SignUpLoginChoicePresenter) page.presenter).onBack();
                }
            }
        }
    }

    /**
     * Needs both a host activity and a presenter; the credential-manager flag from CommonCache
     * chooses between the Kotlin extension and the presenter's onGoogleClick.
     */
    public final void startGoogleLogin() {
        FragmentActivity fragmentActivity = view.getHostActivity();
        if (fragmentActivity == null || presenter == null) {
            return;
        }

        if (CommonCache.getInstance().isCredentialManagerEnabled()) {
            SignUpLoginChoiceExtensionKt.executeLoginWithGoogleByCredentialManager(presenter);
        } else {
            ((SignUpLoginChoicePresenter) presenter).onGoogleClick();
        }

    }

    /**
     * Picks the credential-manager one-tap helper when enabled and otherwise startGoogleOneTap,
     * which itself needs the view's launcher.
     */
    public final void startGoogleSignIn() {
        if (CommonCache.getInstance().isCredentialManagerEnabled()) {
            SignUpLoginChoiceExtensionKt.triggerOneTapSignInByCredentialManager(this);
        } else {
            startGoogleOneTap();
        }
    }

    public final void bindPartnerClick(Context context, TextView partnerSignUp, final boolean isSignUp) {
        partnerSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    ((SignUpLoginChoicePresenter) presenter).onPartnerClick(isSignUp);
                }
            }
        });
    }
}
