/*
 * Runs the reset-PIN screen. It labels two masked numeric fields, one for the current PIN and one
 * for the new PIN, and checks them on confirm before handing both to
 * ResetPinPagePresenter.updatePin. A forgot-PIN link calls presenter.requestPinReset instead.
 * Errors come back through onErrorCode, which focuses the matching field and sets its error. Each
 * field's eye icon toggles masking through togglePasswordVisibility, and a LocalTextWatcher hides
 * that icon while the field is empty.
 */
package com.zentevia.asiaplay.parental;

import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter;
import com.zentevia.asiaplay.commonlib.regex.PinCodeFilter;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.databinding.FragmentResetPinBinding;
import com.zentevia.asiaplay.tool.ClickBlocker;

public class ResetPinPage extends IFlipperPage<ResetPinPagePresenter> {
    public FragmentResetPinBinding binding;

    public ResetPinPage(IFlipperControllerView controller, View rootView, String name) {
        super(controller, rootView, name);
        binding = FragmentResetPinBinding.bind(rootView);
    }

    @Override
    public void initialize() {
        clearError(binding.oldPin);
        clearError(binding.newPin);
    }

    @Override
    public void onHide() {
        // When the page hides, only a PIN field that currently holds focus is passed to the
        // controller's setEditTextError.
        if (binding.oldPin.isFocused()) {
            controller.setEditTextError(binding.oldPin);
        }
        if (binding.newPin.isFocused()) {
            controller.setEditTextError(binding.newPin);
        }
    }

    @Override
    public void execute(Object... data) {
        binding.oldPinTitle.setText(R.string.ResetParentalControl_CurrentPin);
        binding.newPinTitle.setText(R.string.ResetParentalControl_NewPin);
        binding.oldPin.setHint(R.string.ResetParentalControl_PlaceHolder);
        binding.newPin.setHint(R.string.ResetParentalControl_PlaceHolder);
        binding.goNext.setText(R.string.ResetParentalControl_Btn_Confirm);
        // The numeric password input type picks the keyboard and masks the PIN. The PIN format is
        // still checked by PinCodeFilter on confirm.
        binding.oldPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        binding.newPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The watchers are created after setInputType because LocalTextWatcher reads the input
        // type in its constructor. Created earlier, they would not see the numeric password type,
        // and afterTextChanged would leave the eye icons untouched.
        binding.oldPin.addTextChangedListener(new LocalTextWatcher(binding.oldPinEye, binding.oldPin));
        binding.newPin.addTextChangedListener(new LocalTextWatcher(binding.newPinEye, binding.newPin));

        String titleStr = controller.getActivity2().getString(R.string.ResetParentalControl_ForgotPin);
        SpannableStringBuilder spanTitle = new SpannableStringBuilder(titleStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the whole forgot-PIN string, from 0 to its length.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spanTitle.setSpan(underlineSpan, 0, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.forgetPin.setText(spanTitle);
        binding.forgetPin.setOnClickListener(this::handleForgotPinClick);
        binding.goNext.setOnClickListener(this::handleConfirmClick);
        binding.oldPinEye.setOnClickListener(this::handleToggleCurrentPin);
        binding.newPinEye.setOnClickListener(this::handleToggleNewPin);
    }

    private void handleForgotPinClick(View v) {
        onForgotPinClick(v);
    }

    private void handleConfirmClick(View v) {
        onConfirmClick(v);
    }

    private void handleToggleCurrentPin(View v) {
        toggleCurrentPinVisibility();
    }

    private void handleToggleNewPin(View v) {
        toggleNewPinVisibility();
    }

    /**
     * Shows the error on the current PIN field for code 0, otherwise on the new PIN field.
     */
    @Override
    public void onErrorCode(int code, CharSequence errorMessage) {
        // The error defaults to the current PIN field, and only a positive code moves it to the
        // new PIN field, so a negative code also lands on the current field. For example, the
        // presenter passes 0 for an empty current PIN and 1 for an empty new PIN.
        EditText focusView = binding.oldPin;

        if (code > 0) {
            focusView = binding.newPin;

        }
        focusView.requestFocus();
        focusView.setError(errorMessage);
    }

    public final void togglePasswordVisibility(ImageView imageView, EditText editText) {
        // The icon's tag holds the state: null means the PIN is masked and "show" means it is
        // plain text. A first click sets the tag, switches to the visibility-off icon and removes
        // masking. The next click clears the tag and masks the PIN again.
        if (null == imageView.getTag()) {
            imageView.setTag("show");
            imageView.setImageResource(R.drawable.ic_visibility_off_black);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.ic_visibility_black);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().length()); //move cursor to end
    }

    public void onForgotPinClick(View v) {
        // A click on a view that ClickBlocker reports as locked is ignored. Otherwise the view is
        // locked before the reset request is made.
        if (ClickBlocker.isLocked(v)) {
            return;
        }
        ClickBlocker.lockClickable(v);

        presenter.requestPinReset();
    }

    public void onConfirmClick(View v) {
        if (ClickBlocker.isLocked(v)) {
            return;
        }
        ClickBlocker.lockClickable(v);
        // The checks run in a fixed order: empty current PIN, empty new PIN, current PIN format,
        // new PIN format. The first failure focuses that field, sets its error and returns before
        // the presenter is called. For example, "1234" with an empty new PIN stops at the second
        // check.
        String oldPinText = IFlipperPage.getText(binding.oldPin);
        String newPinText = IFlipperPage.getText(binding.newPin);

        if (TextUtils.isEmpty(oldPinText)) {
            binding.oldPin.requestFocus();
            binding.oldPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_empty_field));
            return;
        }
        if (TextUtils.isEmpty(newPinText)) {
            binding.newPin.requestFocus();
            binding.newPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_empty_field));
            return;
        }
        // Both PINs are matched against the same PinCodeFilter pattern.
        BasicRegexFilter filter = new PinCodeFilter();

        if (!filter.matches(oldPinText)) {
            binding.oldPin.requestFocus();
            binding.oldPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_incorrect_format));
            return;
        }
        if (!filter.matches(newPinText)) {
            binding.newPin.requestFocus();
            binding.newPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_incorrect_format));
            return;
        }

        // This line is reached only when both fields passed all four checks; the presenter checks
        // emptiness again and then calls the update API.
        presenter.updatePin(oldPinText, newPinText);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean canLeave() {
        // Moves edit focus to the current PIN field through the controller and always allows
        // leaving.
        controller.requestEditFocus(binding.oldPin);
        return true;
    }

    public void toggleNewPinVisibility() {
        togglePasswordVisibility(binding.newPinEye, binding.newPin);
    }

    public void toggleCurrentPinVisibility() {
        togglePasswordVisibility(binding.oldPinEye, binding.oldPin);
    }

    /**
     * Ties an eye icon's visibility to whether its field has text, for password-type fields only.
     */
    public static class LocalTextWatcher implements TextWatcher {
        public ImageView icon;
        public EditText editText;
        public boolean isPasswordField;

        public LocalTextWatcher(ImageView icon, EditText editText) {
            this.icon = icon;
            this.editText = editText;
            // The input type is read once here and compared by its class and variation. A later
            // setInputType call does not change isPasswordField.
            int inputType = editText.getInputType()
                    & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
            // Only password-type fields show the visibility icon
            if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
                isPasswordField = true;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With text present, the icon is VISIBLE; once the field is emptied it is GONE, so no
            // toggle is offered for an empty PIN. A field that is not a password type, or a null
            // icon or field, leaves the icon as it is.
            if(isPasswordField && icon != null && editText != null) {
                icon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
