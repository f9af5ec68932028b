/*
 * Collects a phone number for SMS verification. On a click of the next button it checks that the
 * number is not empty and, when the region supplies a phone filter, that it matches, then passes
 * it to SendOptPagePresenter.sendSmsOpt. Errors are shown on the number field, which also gets
 * focus.
 */
package com.zentevia.asiaplay.parental;

import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.databinding.FragmentSendOptBinding;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.ClickBlocker;

public class SendOptPage extends IFlipperPage<SendOptPagePresenter> {
    public FragmentSendOptBinding binding;

    public SendOptPage(IFlipperControllerView controller, View rootView, String name) {
        super(controller, rootView, name);
        binding = FragmentSendOptBinding.bind(rootView);
    }

    @Override
    public void execute(Object... data) {
        binding.goNext.setText(R.string.ParentalControl_verifiy_phone_button2);
        binding.numberEdit.setHint(R.string.ParentalControl_verifiy_phone_placeholder);
        binding.sendOptTitle.setText(R.string.ParentalControl_verifiy_phone_msg);
        // The click listener is set each time the page is executed, replacing any earlier one.
        binding.goNext.setOnClickListener(this::handleSendOptClick);
    }

    private void handleSendOptClick(View v) {
        onSendOptClick(v);
    }

    @Override
    public void initialize() {
        clearError(binding.numberEdit);
    }

    @Override
    public void onHide() {
        controller.setEditTextError(binding.numberEdit);
    }

    @Override
    public void onErrorMessage(CharSequence message) {
        // The message is shown on the single number field after focus moves to it.
        View focusView = binding.numberEdit;

        if (focusView != null) {
            focusView.requestFocus();
            binding.numberEdit.setError(message);
        }
    }

    public void onSendOptClick(View v) {
        // A click on a view that ClickBlocker reports as locked is ignored. Otherwise the view is
        // locked before validation runs.
        if (ClickBlocker.isLocked(v)) {
            return;
        }
        ClickBlocker.lockClickable(v);
        String phoneNumber = IFlipperPage.getText(binding.numberEdit);

        if (TextUtils.isEmpty(phoneNumber)) {
            binding.numberEdit.requestFocus();
            binding.numberEdit.setError(controller.getActivity2().getString(R.string.ErrorMsg_empty_field));
            return;
        }

        BasicRegexFilter filter = RegionSku.getPhoneFilter();
        // Without a filter any number is accepted
        if(filter != null && !filter.matches(phoneNumber)) {
            binding.numberEdit.requestFocus();
            binding.numberEdit.setError(controller.getActivity2().getString(R.string.ErrorMsg_incorrect_format));
            return;
        }

        presenter.sendSmsOpt(phoneNumber);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean canLeave() {
        // Moves edit focus to the number field through the controller and always allows leaving.
        controller.requestEditFocus(binding.numberEdit);

        return true;
    }
}
