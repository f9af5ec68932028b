/*
 * Step page where the user enters the reset verification code sent to their number. onDataChanged
 * shows the number and any prefilled code, and updateTitle builds the description from that
 * number. Next sends a non-empty code to the presenter to check, and Resend asks the presenter for
 * a new token. Hiding the page stops the presenter's SMS listener.
 */
package com.zentevia.asiaplay.register.pages;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.register.IRegisterLoginStepPage;
import com.zentevia.asiaplay.register.IRegisterLoginView;

public class LoginForgetPasswordInputVerificationPage
        extends IRegisterLoginStepPage<LoginForgetPasswordInputVerificationPresenter> {

    public final TextView numberView;
    public final TextView titleView;
    public final EditText codeField;
    public final View hintView;

    public LoginForgetPasswordInputVerificationPage(IRegisterLoginView view, View root, String pageName) {
        super(view, root, pageName);
        titleView = root.findViewById(R.id.page_title);
        numberView = root.findViewById(R.id.forget_input_verification_number);
        codeField = root.findViewById(R.id.forget_input_verification_edit_text);
        hintView = root.findViewById(R.id.forget_input_verification_hint);
        root.findViewById(R.id.forget_input_verification_next).setOnClickListener(this::onNextClick);
        root.findViewById(R.id.forget_input_verification_resend).setOnClickListener(this::onResendClick);
    }

    private void onNextClick(View v) {
        submitCode();
    }

    private void onResendClick(View v) {
        resendCode();
    }

    @Override
    public void initView() {
        clearError(codeField);
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        view.hideSoftInput(codeField);
    }

    @Override
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        // args[0] is the number and args[1] the code; unlike on the number page, an empty value
        // still overwrites the field.
        if (args != null) {
            if (args.length > 0) {
                numberView.setText((CharSequence) args[0]);
            }
            if (args.length > 1) {
                codeField.setText((CharSequence) args[1]);
            }
        }
        // The title is updated even when args is null, in which case an empty string is formatted
        // in place of the number.
        updateTitle(args);
    }

    @Override
    public boolean isInputValid() {
        return true;
    }

    @Override
    public void showMessage(CharSequence errorMessage) {
        super.showMessage(errorMessage);
        if (codeField != null) {
            codeField.requestFocus();
            codeField.setError(errorMessage);
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // The presenter's SMS listener is stopped each time this page is hidden.
        presenter.stopSmsListener();
    }

    @Override
    public void showMessageWithCode(int code, CharSequence errorMessage) {
        super.showMessageWithCode(code, errorMessage);
        if (codeField != null) {
            codeField.requestFocus();
            codeField.setText(errorMessage);
        }
    }

    @Override
    public boolean isStepComplete() {
        view.showSoftInput(codeField);
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    public void submitCode() {
        String code = getText(codeField);
        // Only empty text shows the no-code error; any other text, whitespace included, is sent to
        // the presenter.
        if (!TextUtils.isEmpty(code)) {
            presenter.verifyActivationCode(code);
        } else {
            codeField.requestFocus();
            codeField.setError(appContext.getString(R.string.Forgotpassword_noverificationcode_error));
        }
    }

    public void resendCode() {
        presenter.requestForgetPasswordToken();
    }

    /**
     * IndiHome uses a fixed title; every other region formats the first argument, or an empty
     * string when there is none, into the verification description.
     */
    public final void updateTitle(Object... args) {
        boolean isIndiHomeSku = RegionSku.isIndiHome();
        if (isIndiHomeSku) {
            titleView.setText(R.string.LoginSignUpDiscovery_forget_check_verification_code_for_whatsapp);
        } else {
            String text = appContext.getString(R.string.SignUpVerificationPage_Description,
                    args != null && args.length > 0 ? args[0] : "");
            titleView.setText(text);
        }
    }
}
