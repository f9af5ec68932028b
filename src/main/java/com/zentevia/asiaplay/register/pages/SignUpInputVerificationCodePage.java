/*
 * Verification-code step page: it binds the title, number, code field and hint views, forwards
 * Next and Resend taps to SignUpInputVerificationCodePresenter, and shows data pushed in through
 * onDataChanged. The number presenter calls onDataChanged with (number, code), which fills the
 * number view and code field and formats the title. The code presenter reports errors through
 * showMessage and fills in codes caught from SMS through showMessageWithCode with code 0. Hiding
 * the page makes the presenter stop SMS listening.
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

public class SignUpInputVerificationCodePage extends IRegisterLoginStepPage<SignUpInputVerificationCodePresenter> {
    public final TextView titleView;
    public final TextView verificationNumberView;
    public final EditText codeEditText;
    public final View hintView;

    public SignUpInputVerificationCodePage(IRegisterLoginView view, View stepPageView, String pageName) {
        super(view, stepPageView, pageName);

        titleView = stepPageView.findViewById(R.id.page_title);
        verificationNumberView = stepPageView.findViewById(R.id.input_verification_number);
        codeEditText = stepPageView.findViewById(R.id.input_verification_edit_text);
        hintView = stepPageView.findViewById(R.id.input_verification_hint);

        stepPageView.findViewById(R.id.input_verification_next).setOnClickListener(view1 -> {
            onNextClicked(view1);
        });
        stepPageView.findViewById(R.id.input_verification_resend).setOnClickListener(view1 -> {
            onResendClicked(view1);
        });
    }

    private void onNextClicked(View view) {
        submitCode();
    }

    private void onResendClicked(View view) {
        requestResend();
    }

    /**
     * In a partner region the title is a fixed string; otherwise the description resource is
     * formatted with args[0], the number passed to onDataChanged, or "" when no argument came in.
     */
    private void updateDescription(Object... args) {
        if (RegionSku.isPartnerRegion()) {
            titleView.setText(R.string.LoginSignUpDiscovery_forget_check_verification_code_for_whatsapp);
        } else {
            titleView.setText(appContext.getString(R.string.SignUpVerificationPage_Description, args != null && args.length > 0 ? args[0] : ""));
        }
    }

    @Override
    public void initView() {
        // Clears any error left on the code field and hides the hint with INVISIBLE, which keeps
        // its layout space, unlike GONE.
        clearError(codeEditText);
        if (hintView != null) {
            hintView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void refreshView() {
        view.hideSoftInput(codeEditText);
    }

    @Override
    public void onDataChanged(Object... args) {
        super.onDataChanged(args);
        if (args != null) {
            if (args.length > 0) {
                // Arguments are cast to CharSequence, so callers must pass strings or other
                // CharSequence values here, or the cast throws ClassCastException.
                verificationNumberView.setText((CharSequence) args[0]);
            }
            if (args.length > 1) {
                codeEditText.setText((CharSequence) args[1]);
            }
        }

        // Called even when args is null, in which case the non-partner title is formatted with "".
        updateDescription(args);
    }

    @Override
    public boolean isInputValid() {
        // Always true; the empty-code check happens in submitCode instead.
        return true;
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    @Override
    public void showMessage(CharSequence message) {
        // Focuses the field before setting the error so the error popup is shown on the code
        // input.
        if (codeEditText != null) {
            codeEditText.requestFocus();
            codeEditText.setError(message);
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Stops the presenter's SMS retriever whenever the page is hidden, whichever way the user
        // leaves.
        presenter.cancelSmsRetrieval();
    }

    @Override
    public void showMessageWithCode(int code, CharSequence message) {
        // Only code 0 is handled: it writes the message into the code field without submitting it,
        // so the user still taps Next. Any other code is ignored.
        switch (code) {
            case 0: {
                //set edit content
                codeEditText.setText(message);
                break;
            }
        }
    }

    @Override
    public boolean isStepComplete() {
        // 进入验证码页面时让键盘自动弹出。
        view.showSoftInput(codeEditText);
        // Always reports the step as complete; the keyboard is shown as a side effect of the
        // check.
        return true;
    }

    @Override
    public void release() {
        super.release();
    }

    public void submitCode() {
        // An empty code sets an error on the field and sends nothing; a non-empty one goes to the
        // presenter, which itself ignores it once loginInfo is verified.
        final String code = IRegisterLoginStepPage.getText(codeEditText);
        if (!TextUtils.isEmpty(code)) {
            presenter.submitCode(code);
        } else {
            codeEditText.requestFocus();
            codeEditText.setError(appContext.getString(R.string.SignUpPage_noverificationcode_error));
        }
    }

    public void requestResend() {
        // Forwards to the presenter, which returns early when loginInfo is verified and otherwise
        // resends to the number stored in countryCode.
        presenter.requestResend();
    }
}
