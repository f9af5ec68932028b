/*
 * Password entry step: it binds the number label, password field, show/hide toggle and next
 * button, and hands a password that passes local checks to the presenter. onDataChanged fills the
 * label, resets the field's typeface, input filters and text watcher, and switches the button text
 * for a reset flow; the watcher shows the eye toggle only while the field has text. submitPassword
 * checks emptiness, length and PasswordFilter in that order, sets an error on the first failure,
 * and calls onPasswordSubmitted only when all three pass.
 */
package com.zentevia.asiaplay.register.pages;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.regex.PasswordFilter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;
import com.zentevia.asiaplay.utils.StyleTextUtils;

public class SignUpSetPasswordPage extends IRegisterLoginStepPage<SignUpSetPasswordPresenter> {
    public final TextView numberLabel;
    public final EditText passwordEdit;
    public final ImageView eyeToggle;
    public final TextView nextButton;
    /**
     * Kept so onDataChanged can remove the previous watcher before adding a new one; without that,
     * each call would stack another listener on the field.
     */
    private TextWatcher passwordWatcher;

    public SignUpSetPasswordPage(@NonNull IRegisterLoginView view, @NonNull View contentView, @NonNull String tag) {
        super(view, contentView, tag);
        numberLabel = contentView.findViewById(R.id.set_password_number);
        passwordEdit = contentView.findViewById(R.id.set_password_edit_text);
        eyeToggle = contentView.findViewById(R.id.set_password_eye);
        nextButton = contentView.findViewById(R.id.set_password_next);

        eyeToggle.setOnClickListener(this::onEyeClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onEyeClick(View view) {
        toggleVisibility();
    }

    private void onNextClick(View view) {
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
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        boolean isResetPassword = false;

        // args[0] must be a CharSequence for the label and args[1] a Boolean reset flag, other
        // types throw ClassCastException; a missing args[0] keeps the label and a missing args[1]
        // leaves the flag false.
        if (args != null) {
            if (args.length > 0) {
                numberLabel.setText((CharSequence) args[0]);
            }
            if (args.length > 1) {
                isResetPassword = (Boolean) args[1];
            }
        }
        passwordEdit.setTypeface(CommonCache.getInstance().getTypeface(appContext));
        passwordEdit.setFilters(new PasswordFilter().obtainEditTextFilters());
        if (passwordWatcher != null) {
            passwordEdit.removeTextChangedListener(passwordWatcher);
        }
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                eyeToggle.setVisibility(passwordEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordEdit.setHint(StyleTextUtils.applyRelativeSize(appContext.getText(R.string.SignUpPage_PlaceHolderPassword), 0.9f));

        // Only the reset flow changes the button text; otherwise it keeps what it already shows.
        if (isResetPassword) {
            if (nextButton != null) {
                nextButton.setText(R.string.button_start_free_access);
            }
        }
    }

    @Override
    public boolean isInputValid() {
        // Always true; the real checks run in submitPassword when the button is pressed.
        return true;
    }

    @Override
    public boolean isStepComplete() {
        // Shows the keyboard for the password field as a side effect and always reports the step
        // as complete.
        view.showSoftInput(passwordEdit);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    public void toggleVisibility() {
        // The tag stores the toggle state: null means masked, so the first tap sets show and
        // reveals the text, and the next tap clears it and masks again.
        if (eyeToggle.getTag() == null) {
            eyeToggle.setTag("show");
            eyeToggle.setImageResource(R.drawable.ic_visibility_off_black);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            eyeToggle.setTag(null);
            eyeToggle.setImageResource(R.drawable.ic_visibility_black);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation change.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    public void submitPassword() {
        PasswordFilter passwordFilter;
        String text = String.valueOf(passwordEdit.getText());

        if (TextUtils.isEmpty(text)) {
            passwordEdit.setError(appContext.getString(R.string.SignUpPage_nopassword_error), null);
            return;
        }

        // Length must be 8 to 30 inclusive: 7 or 31 characters are rejected, while 8 and 30 go on
        // to the filter check.
        if (text.length() < 8 || text.length() > 30) {
            passwordEdit.setError(appContext.getString(R.string.SignUpPage_invalidpassword_error), null);
            return;
        }

        passwordFilter = new PasswordFilter();
        if (!passwordFilter.isMatchable(text)) {
            passwordEdit.setError(appContext.getString(R.string.SignUpPage_invalidpassword_error), null);
            return;
        }

        presenter.onPasswordSubmitted(text);
    }
}
