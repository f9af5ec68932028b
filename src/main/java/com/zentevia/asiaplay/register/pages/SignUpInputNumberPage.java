/*
 * Shows the phone-number step of registration: it reads the number field, validates it and hands a
 * valid number to its presenter. onDataChanged fills the title, hint and button label from
 * positional arguments passed in by the flow. Every validation or server message is shown as an
 * error on the number field, which also takes focus.
 */
package com.zentevia.asiaplay.register.pages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;

public class SignUpInputNumberPage extends IRegisterLoginStepPage<SignUpInputNumberPresenter> {
    public final TextView nextButton;
    public final EditText numberInput;
    public final TextView titleView;

    public SignUpInputNumberPage(IRegisterLoginView view, View page, String tName) {
        super(view, page, tName);
        titleView = page.findViewById(R.id.signup_input_number_title);
        numberInput = page.findViewById(R.id.number_edit_text);
        nextButton = page.findViewById(R.id.input_number_next);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        submitNumber();
    }

    @Override
    public void initView() {
        clearError(numberInput);
    }

    @Override
    public void refreshView() {
        // Hides the keyboard for the number field when the view is refreshed.
        view.hideSoftInput(numberInput);
    }

    @Override
    public boolean isStepComplete() {
        // Showing the keyboard is a side effect of this check, which always reports the step as
        // complete.
        view.showSoftInput(numberInput);
        return true;
    }

    @Override
    public void showMessage(CharSequence errorMessage) {
        if (numberInput != null) {
            numberInput.requestFocus();
            numberInput.setError(errorMessage);
        }
    }

    @Override
    public boolean isInputValid() {
        // Always true; the real number check happens in submitNumber when Next is tapped.
        return true;
    }

    @Override
    public void onDataChanged(Object... objects) {
        super.onDataChanged(objects);
        // The input is prepared before the title and hint are applied.
        RegisterUtils.prepareInput(numberInput);
        boolean isVerify = false;
        // Arguments are positional: [0] title, [1] hint, [2] a boolean verify flag. For example
        // ("Title", "Hint", true) sets both texts and switches the button label; a wrong type in
        // any slot throws ClassCastException, and a null in slot 2 fails on unboxing.
        if (objects != null) {
            if (objects.length > 0 && titleView != null) {
                CharSequence title = (CharSequence) objects[0];
                titleView.setText(title);
            }

            if (objects.length > 1 && numberInput != null) {
                CharSequence hint = (CharSequence) objects[1];
                numberInput.setHint(hint);
            }
            if (objects.length > 2) {
                isVerify = (boolean) objects[2];
            }
        }

        // The button label only ever changes toward the verification text here; a later call
        // without the flag leaves it as it was.
        if (isVerify){
            nextButton.setText(R.string.SignUpVerificationPage_Btn_Next);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /** 此StepPage的下一步 */
    public void submitNumber(){
        Context context = view.getHostActivity();
        if (context == null) return;

        String phoneNumber = getText(numberInput);
        // An empty field gets the "no mobile number" error and any other invalid value the
        // "invalid mobile number" error; in both cases nothing is submitted.
        if (!RegisterUtils.isValidMobileNumber(phoneNumber)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                numberInput.requestFocus();
                numberInput.setError(context.getString(R.string.SignUpPage_nomobilenumber_error));
            } else {
                numberInput.requestFocus();
                numberInput.setError(context.getString(R.string.SignUpPage_invalidmobilenumber_error));
            }
        } else {
            // The presenter is held under its base type, so it is cast to reach
            // submitMobileNumber, and nothing is sent if none is attached.
            IRegisterLoginPageStepPresenter presenter = this.presenter;
            if (presenter != null) {
                ((SignUpInputNumberPresenter)presenter).submitMobileNumber(phoneNumber);
            }
        }
    }
}
