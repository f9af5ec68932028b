/*
 * Holds the SMS-code entry page of a flipper flow. execute fills the page text and wires the
 * resend and submit buttons. Each tap is click-blocked and then handed to the presenter, either
 * requestOtp or verifyOtp. Errors from the presenter come back through onErrorMessage and show on
 * the code field.
 */
package com.zentevia.asiaplay.parental;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.databinding.FragmentOptVerificationBinding;
import com.zentevia.asiaplay.tool.ClickBlocker;

public class OptVerificationPage extends IFlipperPage<OptVerificationPagePresenter> {
    public FragmentOptVerificationBinding binding;

    public String phoneNumber;
    public String initialCode;

    public OptVerificationPage(IFlipperControllerView view, View container, String pageName) {
        super(view, container, pageName);

        binding = FragmentOptVerificationBinding.bind(container);
    }

    /**
     * extras[0] is the phone number and extras[1] the prefilled code, each cast to String. With
     * fewer extras, as when execute() is called with none, the fields keep their earlier values.
     */
    @Override
    public void execute(Object ...extras) {
        binding.goNext.setText(R.string.ParentalControl_verifiy_code_button2);
        binding.optCodeEdit.setHint(R.string.ParentalControl_verify_code_placeholder);

        if (extras.length > 0) {
            phoneNumber = (String) extras[0];
        }
        if (extras.length > 1) {
            initialCode = (String) extras[1];
        }

        // Normalizing to "" keeps the formatted title from reading "null". For example, a null
        // phone number gives the message with an empty number.
        phoneNumber = (phoneNumber == null) ? "" : phoneNumber;
        Context ctx = controller.getActivity2();
        // Without an activity the title is set to an empty string instead of the formatted
        // message.
        String message = (ctx != null)
                ? ctx.getString(R.string.ParentalControl_verifiy_code_msg, phoneNumber)
                : "";

        binding.optVerifiedTitle.setText(message);
        if (initialCode != null) {
            binding.optCodeEdit.setText(initialCode);
        }

        // Listeners are set again on every execute call, replacing the previous ones rather than
        // stacking.
        binding.optResend.setOnClickListener(this::handleResendClick);
        binding.goNext.setOnClickListener(this::handleSubmitClick);
    }

    @Override
    public void initialize() {
        clearError(binding.optCodeEdit);
    }

    @Override
    public void onHide() {
        controller.setEditTextError(binding.optCodeEdit);
    }

    /**
     * Always accepts; the check for an empty code happens in onSubmitTapped instead.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean canLeave() {
        controller.requestEditFocus(binding.optCodeEdit);
        return true;
    }

    @Override
    public void onErrorMessage(CharSequence errorMessage) {
        if (binding.optCodeEdit != null) {
            binding.optCodeEdit.requestFocus();
            binding.optCodeEdit.setError(errorMessage);
        }
    }

    private void handleResendClick(View v) {
        onResendTapped(v);
    }

    private void handleSubmitClick(View v) {
        onSubmitTapped(v);
    }

    /**
     * The ClickBlocker lock stops rapid repeat taps. The resend cooldown itself is enforced
     * separately in the presenter.
     */
    public void onResendTapped(View view) {
        if (ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view);

        presenter.requestOtp();
    }

    public void onSubmitTapped(View view) {
        if (ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view);

        String enteredCode = getText(binding.optCodeEdit);
        // An empty code shows the empty-field error on the input and never reaches the presenter.
        if (TextUtils.isEmpty(enteredCode)) {
            binding.optCodeEdit.setError(controller.getActivity2()
                    .getString(R.string.ErrorMsg_empty_field));
            return;
        }
        presenter.verifyOtp(enteredCode);
    }

    /**
     * Called by the presenter to prefill the field with the token from the SMS reply.
     */
    public void setCode(String code) {
        binding.optCodeEdit.setText(code);
    }
}
