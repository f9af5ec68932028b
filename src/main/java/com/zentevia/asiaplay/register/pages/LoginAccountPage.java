/*
 * Drives the login step where a user enters a phone number and password. The constructor binds the
 * views and click handlers, and onDataChanged prefills and configures the fields each time the
 * page receives data. submitLogin checks the input in a fixed order before handing it to the
 * presenter. One shared text watcher hides the error hint on any edit and shows the password eye
 * only while a password is typed. The forgot-password link passes the typed phone text to the
 * presenter, which fills and moves to another step page.
 */
package com.zentevia.asiaplay.register.pages;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.regex.LoginPasswordFilter;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;

public class LoginAccountPage extends IRegisterLoginStepPage<LoginAccountPresenter> {
    public final EditText passwordField;
    public final EditText phoneField;
    public final ImageView passwordToggle;
    public final View hintView;
    public final TextView titleView;

    /**
     * A single watcher instance serves both fields, so onDataChanged can remove and re-add it by
     * reference.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in either field hides the hint that showMessage made visible.
            hintView.setVisibility(View.GONE);
            // The visibility toggle is only shown while a password has been typed
            passwordToggle.setVisibility(passwordField.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    public LoginAccountPage(final IRegisterLoginView view, View rootView, String pageName) {
        super(view, rootView, pageName);
        phoneField = rootView.findViewById(R.id.login_phone);
        passwordField = rootView.findViewById(R.id.login_password);
        passwordToggle = rootView.findViewById(R.id.login_eye);
        hintView = rootView.findViewById(R.id.login_hint);
        titleView = rootView.findViewById(R.id.login_title);
        passwordToggle.setOnClickListener(this::onEyeClick);
        rootView.findViewById(R.id.login_next).setOnClickListener(this::onNextClick);
        rootView.findViewById(R.id.forget_password).setOnClickListener(this::onForgotPasswordClick);
    }

    @Override
    public void initView() {
        // Clears old field errors and keeps the hint's space reserved (INVISIBLE, not GONE) until
        // an edit hides it fully.
        clearError(phoneField);
        clearError(passwordField);
        hintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshView() {
        view.hideSoftInput(phoneField);
    }

    @Override
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        // Phone input setup runs on every data change, before any prefill text is set.
        RegisterUtils.setupPhoneNumberInput(phoneField);
        // args[0] prefills the phone number and args[1] the password; a null, missing or empty
        // entry leaves the current text as it is, and a value that is not a CharSequence would
        // throw ClassCastException.
        if (args != null && args.length > 0 && !TextUtils.isEmpty((CharSequence) args[0])) {
            phoneField.setText((CharSequence) args[0]);
        }
        if (args != null && args.length > 1 && !TextUtils.isEmpty((CharSequence) args[1])) {
            passwordField.setText((CharSequence) args[1]);
        }

        // onDataChanged can run many times, so each listener is removed before it is added; this
        // keeps exactly one watcher per field instead of stacking another on every call.
        phoneField.removeTextChangedListener(textWatcher);
        passwordField.removeTextChangedListener(textWatcher);
        phoneField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);

        // The shared typeface is applied only when a host activity is available; otherwise the
        // password field keeps its current typeface.
        FragmentActivity activity = view.getHostActivity();
        if (activity != null) {
            Typeface typeface = CommonCache.getInstance().getTypeface(activity);
            if (passwordField != null)
                passwordField.setTypeface(typeface);
        }
        CPLog.v("============> " + RegionSku.isIndiHome());
        // The title is shown only for the IndiHome region; elsewhere it is INVISIBLE, so its space
        // in the layout stays reserved.
        if (RegionSku.isIndiHome()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.indi_login_title);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }

        // Autofill hints need API 26, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 26) {
            phoneField.setAutofillHints("username");
            //noinspection NewApi
            passwordField.setAutofillHints("password");
        }
    }

    @Override
    public boolean isInputValid() {
        // Always reports valid; the real checks run in submitLogin when Next is tapped.
        return true;
    }

    @Override
    public void showMessage(CharSequence errorMessage) {
        // Reveals the hint view; the next edit in either field hides it again through the watcher.
        if (hintView != null)
            hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isStepComplete() {
        view.showSoftInput(phoneField);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Passes the current phone text, which may be empty, to the presenter, which hands it on to
     * the next page.
     */
    public void goToForgotPassword() {
        presenter.goToVerification(phoneField.getText().toString());
    }

    public final void onEyeClick(View v) {
        togglePasswordVisibility();
    }

    public final void onNextClick(View v) {
        submitLogin();
    }

    public final void onForgotPasswordClick(View v) {
        goToForgotPassword();
    }

    /**
     * The toggle's tag holds the state: null means masked and "show" means plain text. For
     * example, the first tap on a masked field sets the tag to "show", shows the crossed-eye icon
     * and reveals the text; a second tap restores null, the open-eye icon and masking.
     */
    public void togglePasswordVisibility() {
        if (passwordToggle.getTag() == null) {
            passwordToggle.setTag("show");
            passwordToggle.setImageResource(R.drawable.ic_visibility_off_black);
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordToggle.setTag(null);
            passwordToggle.setImageResource(R.drawable.ic_visibility_black);
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor after the last character, so typing continues at the end after the
        // switch.
        passwordField.setSelection(passwordField.getText().length());
    }

    /**
     * Runs the checks in order and stops at the first failure, focusing the failing field and
     * setting its error: empty phone, invalid phone, empty password, then a password rejected by
     * LoginPasswordFilter. For example, a valid phone with an empty password sets the no-password
     * error on the password field and never reaches the presenter.
     */
    public void submitLogin() {
        String username = "";
        String password = "";
        // Null text is treated as empty, so the empty-number check below catches it.
        if (phoneField.getText() != null)
            username = phoneField.getText().toString();
        if (passwordField.getText() != null)
            password = passwordField.getText().toString();
        if (TextUtils.isEmpty(username)) {
            phoneField.requestFocus();
            phoneField.setError(appContext.getString(R.string.LogInPage_nomobilenumber_error), null);
            return;
        }
        boolean phoneNumberMatchable = RegisterUtils.isValidPhoneNumber(username);
        if (!phoneNumberMatchable) {
            phoneField.requestFocus();
            phoneField.setError(appContext.getString(R.string.LogInPage_invalidmobilenumber_error), null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordField.requestFocus();
            passwordField.setError(appContext.getString(R.string.LogInPage_nopassword_error), null);
            return;
        }
        boolean passwordMatchable = new LoginPasswordFilter().isMatchable(password);
        if (!passwordMatchable) {
            passwordField.requestFocus();
            passwordField.setError(appContext.getString(R.string.LogInPage_invalidpassword_error), null);
            return;
        }
        // Reached only when all four checks pass.
        presenter.loginWithMobile(username, password);
    }
}
