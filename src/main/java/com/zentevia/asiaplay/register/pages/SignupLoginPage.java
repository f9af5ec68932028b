/*
 * Entry step with sign-up, log-in and skip buttons: the first two defer to the presenter, which
 * switches mode and moves to step 1, while skip hides loading and finishes the flow directly from
 * the page. onDataChanged sets an optional description from args[0] and a promotion line taken
 * from the cached app-initialized info, falling back to a string resource when that value is
 * missing or empty.
 */
package com.zentevia.asiaplay.register.pages;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;

public class SignupLoginPage extends IRegisterLoginStepPage<SignupLoginPresenter> {
    public final TextView promoteView;
    public final TextView descriptionView;

    public SignupLoginPage(@NonNull IRegisterLoginView view, @NonNull View contentView, @NonNull String tag) {
        super(view, contentView, tag);
        promoteView = contentView.findViewById(R.id.signup_promote);
        descriptionView = contentView.findViewById(R.id.item_description);
        View signUpButton = contentView.findViewById(R.id.sign_up);
        View loginButton = contentView.findViewById(R.id.log_in);
        View skipButton = contentView.findViewById(R.id.skip);

        signUpButton.setOnClickListener(this::onSignUpClick);
        loginButton.setOnClickListener(this::onLogInClick);
        skipButton.setOnClickListener(this::onSkipClick);
    }

    private void onSignUpClick(View view) {
        goToSignUp();
    }

    private void onLogInClick(View view) {
        goToLogIn();
    }

    private void onSkipClick(View view) {
        skipRegistration();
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

        // args[0] must be a String; a call with no arguments keeps the current description.
        if (args != null && args.length > 0) {
            descriptionView.setText((String) args[0]);
        }

        // The promotion line is filled only when the layout provides a promote view.
        if (promoteView != null) {
            AppInitializedInfo info = CommonCache.getInstance().getAppInitializedInfo();
            String promoteContent = null;

            // A non-empty promote text from the cached info is used first; null info or empty text
            // falls back to the bundled signup_promote string.
            if (info != null && !TextUtils.isEmpty(info.getSignUpPromote())) {
                promoteContent = info.getSignUpPromote();
            } else {
                promoteContent = appContext.getString(R.string.signup_promote);
            }

            if (promoteContent != null) {
                promoteView.setText(promoteContent);
                promoteView.setVisibility(View.VISIBLE);
            } else {
                promoteView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isInputValid() {
        // This page never reports valid input or a complete step; it is left only through its
        // button handlers.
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

    public void goToLogIn() {
        presenter.switchToLogIn();
    }

    public void goToSignUp() {
        presenter.switchToSignUp();
    }

    public void skipRegistration() {
        // Skip bypasses the presenter and ends the flow straight from the page.
        view.hideLoading();
        view.finishFlow();
    }
}
