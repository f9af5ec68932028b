/*
 * Drives a flipper page where the user types a numeric PIN, switches its masking with an eye icon
 * and submits it to SetPinPagePresenter. execute fills in the texts, sets the input type, attaches
 * the text watcher and wires the two click listeners; the input type must be set before the
 * watcher is built, because the watcher reads it only once. submitPin blocks repeated taps with
 * ClickBlocker, then requires a non-empty PIN that PinCodeFilter accepts before calling
 * presenter.updatePin, and shows an error on the field otherwise. The eye icon's tag holds the
 * show or hide state that togglePasswordVisibility flips, and LocalTextWatcher shows that icon
 * only while the field has text.
 */
package com.zentevia.asiaplay.parental;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.PinCodeFilter;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.databinding.FragmentSetPinBinding;
import com.zentevia.asiaplay.tool.ClickBlocker;

public class SetPinPage extends IFlipperPage<SetPinPagePresenter> {

    /**
     * Bound from rootView in the constructor, so every later method can use its views directly.
     */
    public FragmentSetPinBinding binding;

    public SetPinPage(IFlipperControllerView controllerView, View rootView, String pageId) {
        super(controllerView, rootView, pageId);
        binding = FragmentSetPinBinding.bind(rootView);
    }

    @Override
    public void execute(Object... args) {
        // quickly set the text messages and display on UI.
        binding.setPinTitle.setText(R.string.ParentalControl_set_pin_msg);
        binding.setPin.setHint(R.string.ParentalControl_set_pin_placeholder);
        binding.goNext.setText(R.string.ParentalControl_set_pin_button2);

        // keyboard input PIN should be number only, masked until the eye shows it.
        binding.setPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        // The watcher reads the input type in its constructor, so it sees the type set above.
        binding.setPin.addTextChangedListener(new LocalTextWatcher(binding.setPinEye, binding.setPin));

        binding.setPinEye.setOnClickListener(v -> onVisibilityClicked(v));
        binding.goNext.setOnClickListener(v -> onSubmitClicked(v));
    }

    @Override
    public void onErrorMessage(CharSequence error) {
        // SetPinPagePresenter routes server-side PIN rejections here; focusing the field first
        // makes the error popup appear on it.
        if (binding.setPin != null) {
            binding.setPin.requestFocus();
            binding.setPin.setError(error);
        }
    }

    // the icon's tag marks that the text is currently shown in plain form
    public final void togglePasswordVisibility(ImageView icon, EditText editText) {
        // A null tag means masked: the first click sets the tag and shows plain digits, and the
        // next click clears it and masks again.
        if (icon.getTag() == null) {
            icon.setTag("show");
            icon.setImageResource(R.drawable.ic_visibility_off_black);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            icon.setTag(null);
            icon.setImageResource(R.drawable.ic_visibility_black);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last digit, so typing carries on at the end after the switch.
        editText.setSelection(editText.getText().length());
    }

    private void onVisibilityClicked(View view) {
        toggleVisibility();
    }

    private void onSubmitClicked(View view) {
        submitPin(view);
    }

    @Override
    public void initialize() {
        clearError(binding.setPin);
    }

    @Override
    public boolean isValid() {
        // No field check is done here; the PIN is validated only in submitPin.
        return true;
    }

    @Override
    public void onHide() {
        controller.setEditTextError(binding.setPin);
    }

    @Override
    public boolean canLeave() {
        // Always refuses to leave and moves focus to the PIN field through the controller instead.
        controller.requestEditFocus(binding.setPin);
        return false;
    }

    public void toggleVisibility() {
        togglePasswordVisibility(binding.setPinEye, binding.setPin);
    }

    public void submitPin(View view) {
        // While the button is locked this returns at once, so a double tap cannot send the PIN
        // twice.
        if (ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view);
        String pin = getText(binding.setPin);
        // Empty input gets the empty-field message, and non-empty input that PinCodeFilter rejects
        // gets the format message; only a matching PIN reaches presenter.updatePin.
        if (TextUtils.isEmpty(pin)) {
            binding.setPin.requestFocus();
            binding.setPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_empty_field));
        } else {
            // check pin format
            PinCodeFilter pinCodeFilter = new PinCodeFilter();
            if (pinCodeFilter.matches(pin)) {
                presenter.updatePin(pin);
            } else {
                binding.setPin.requestFocus();
                binding.setPin.setError(controller.getActivity2().getString(R.string.ErrorMsg_incorrect_format));
            }
        }
    }

    /**
     * Shows the eye icon only while a password-type field has text; for any other field type the
     * icon is left untouched.
     */
    public static class LocalTextWatcher implements TextWatcher {

        public ImageView icon;
        public EditText editText;
        public boolean isPasswordField = false;

        public LocalTextWatcher(ImageView icon, EditText editText) {
            this.icon = icon;
            this.editText = editText;
            // Compared by class and variation, since the full input type also carries the class.
            int inputType = editText.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
            // For the type set in execute, 2 | 16 = 18, which matches the first case, so the PIN
            // field counts as a password field.
            if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    | inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    | inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    | inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
                isPasswordField = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isPasswordField && icon != null && editText != null) {
                // Clearing the PIN hides the icon with GONE so it takes no space, and typing one
                // digit brings it back.
                icon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
