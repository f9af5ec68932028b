/*
 * Step page where the user enters the phone number for a password reset. onDataChanged fills the
 * title, hint and number from its arguments. Next runs submitNumber, which validates the number
 * and asks the presenter to request an activation code. Errors from validation or from the
 * presenter are shown on the number field.
 */
package com.zentevia.asiaplay.register.pages;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;

public class LoginForgetPasswordInputNumberPage extends IRegisterLoginStepPage<LoginForgetPasswordInputNumberPresenter> {

    public final EditText numberField;
    public final TextView titleView;

    public LoginForgetPasswordInputNumberPage(IRegisterLoginView view, View root, String pageName) {
        super(view, root, pageName);
        titleView = root.findViewById(R.id.forget_password_title);
        numberField = root.findViewById(R.id.forget_number_edit_text);
        root.findViewById(R.id.forget_input_number_next).setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View v) {
        submitNumber();
    }

    @Override
    public void initView() {
        clearError(numberField);
    }

    @Override
    public void refreshView() {
        view.showSoftInput(numberField);
    }

    @Override
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        RegisterUtils.setupPhoneNumberInput(numberField);
        // Expected arguments: title, title hint, phone number
        if (args != null && args.length > 2) {
            titleView.setText((CharSequence) args[0]);
            if (!TextUtils.isEmpty((CharSequence) args[1])) {
                titleView.setHint((CharSequence) args[1]);
            }
            CharSequence text = (CharSequence) args[2];
            if (!TextUtils.isEmpty(text)) {
                numberField.setText(text);
            }
        }
        // For IndiHome the fixed title replaces any title passed in args.
        if (RegionSku.isIndiHome()) {
            titleView.setText(R.string.LogInPage_ForgetPassword);
        }
        // The number hint always comes from the region, whatever was passed in.
        numberField.setHint(RegionSku.getPhoneNumberHint(appContext));
    }

    @Override
    public boolean isInputValid() {
        return true;
    }

    @Override
    public void showMessage(CharSequence errorMessage) {
        // Focuses the field and sets the message as its error, so the message appears next to the
        // input.
        super.showMessage(errorMessage);
        if (numberField != null) {
            numberField.requestFocus();
            numberField.setError(errorMessage);
        }
    }

    @Override
    public boolean isStepComplete() {
        view.hideSoftInput(numberField);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Validation runs first, and only a failed number is checked for emptiness to pick the
     * message. For example, empty text gets the no-number error, any other rejected text gets the
     * invalid-number error, and in both cases nothing is sent.
     */
    public void submitNumber() {
        CharSequence mobileNumber = getText(numberField);
        CPLog.v("mForgetNumberEditText: " + mobileNumber);
        boolean phoneNumberMatchable = RegisterUtils.isValidPhoneNumber(mobileNumber);
        if (phoneNumberMatchable) {
            // With no presenter, a valid number is not sent anywhere.
            if (presenter != null)
                presenter.requestActivationCode(mobileNumber.toString());
        } else if (TextUtils.isEmpty(mobileNumber)) {
            numberField.requestFocus();
            numberField.setError(appContext.getString(R.string.Forgotpassword_nomobilenumber_error));
            return;
        } else {
            numberField.requestFocus();
            numberField.setError(appContext.getString(R.string.Forgotpassword_invalidmobilenumber_error));
            return;
        }
    }
}
