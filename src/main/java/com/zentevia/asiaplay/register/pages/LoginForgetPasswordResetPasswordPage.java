/*
 * Shows the new-password step. onDataChanged puts its first argument into the number text and
 * applies PasswordFilter input filters to the password field. A watcher shows the eye icon only
 * while the field has text. The icon's tag holds the visibility state: null means masked and
 * "show" means plain text. Next runs three checks in order and, if all pass, hands the password to
 * the presenter's resetPassword.
 */
package com.zentevia.asiaplay.register.pages;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.tool.CommonUtils;

public class LoginForgetPasswordResetPasswordPage extends IRegisterLoginStepPage<LoginForgetPasswordResetPasswordPresenter> {
    public final TextView numberText;
    public final EditText passwordEdit;
    public final ImageView eyeIcon;

    public LoginForgetPasswordResetPasswordPage(IRegisterLoginView rootView, View contentView, String stepKey) {
        super(rootView, contentView, stepKey);
        numberText = contentView.findViewById(R.id.forget_set_password_number);
        passwordEdit = contentView.findViewById(R.id.forget_set_password_edit_text);
        eyeIcon = contentView.findViewById(R.id.forget_set_password_eye);
        // Both clicks go through private helpers to the public methods, so other code can trigger
        // the same actions directly.
        eyeIcon.setOnClickListener(v -> onEyeClick(v));
        contentView.findViewById(R.id.forget_set_password_next).setOnClickListener(v -> onNextClick(v));
    }

    private void onEyeClick(View v) {
        togglePasswordVisibility();
    }

    private void onNextClick(View v) {
        submitPassword();
    }

    @Override
    public void initView() {
        clearError(passwordEdit);
    }

    @Override
    public void refreshView() {
        view.hideSoftInput(passwordEdit);
    }

    @Override
    public void onDataChanged(Object... objectData) {
        super.onDataChanged(objectData);
        // Only objectData[0] is used, and it is cast to CharSequence; any other type there throws
        // ClassCastException.
        if (objectData != null && objectData.length > 0) {
            numberText.setText((CharSequence) objectData[0]);
        }

        PasswordFilter passwordFilter = new PasswordFilter();
        InputFilter[] filters = passwordFilter.obtainEditTextFilters();
        // setFilters replaces the field's filters with the set from a fresh PasswordFilter each
        // time this runs.
        passwordEdit.setFilters(filters);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s; both hold the same content, so length 0 hides the
                // icon and any other length shows it.
                int size = passwordEdit.getText().length();
                if (size > 0) {
                    eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    eyeIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean isInputValid() {
        // Always true, because the real checks run in submitPassword when Next is tapped.
        return true;
    }

    @Override
    public void showMessage(CharSequence message) {
        super.showMessage(message);
    }

    @Override
    public boolean isStepComplete() {
        // Opens the keyboard on the password field as a side effect; it never reports the step as
        // incomplete.
        view.showSoftInput(passwordEdit);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 切換密碼顯示及隱藏
     */
    public void togglePasswordVisibility() {
        // A null tag means masked: the first tap sets "show", switches to the visibility-off icon
        // and reveals the text. The next tap reverses all three.
        if (eyeIcon.getTag() == null) {
            eyeIcon.setTag("show");
            eyeIcon.setImageResource(R.drawable.ic_visibility_off_black);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            eyeIcon.setTag(null);
            eyeIcon.setImageResource(R.drawable.ic_visibility_black);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    public void submitPassword() {
        final String password = String.valueOf(passwordEdit.getText());
        // Checks run in order (empty, then length, then pattern) and stop at the first failure,
        // which focuses the field and sets an error with no icon.
        if (TextUtils.isEmpty(password)) {
            passwordEdit.requestFocus();
            passwordEdit.setError(appContext.getString(R.string.ForgetPasswordReset_noPassword_error), null);
            return;
        }

        if (!CommonUtils.isValidPasswordLength(password)) {
            passwordEdit.requestFocus();
            passwordEdit.setError(appContext.getString(R.string.ForgetPasswordReset_invalidPassword_error), null);
            return;
        }

        PasswordFilter passwordFilter = new PasswordFilter();
        if (!passwordFilter.isMatchable(password)) {
            passwordEdit.requestFocus();
            passwordEdit.setError(appContext.getString(R.string.ForgetPasswordReset_invalidPassword_error), null);
            return;
        }

        // The presenter gets the raw text; it does its own duplicate-submit guarding.
        presenter.resetPassword(password);
    }
}
