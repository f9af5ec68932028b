/*
 * Text watcher that, after each edit, clears the owning phone form's field errors and enables its
 * send-code button only while the phone field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public final class ButtonEnablingWatcher implements TextWatcher {
    public final PhoneNumberFormView owner;

    public ButtonEnablingWatcher(PhoneNumberFormView phoneNumberFormView) {
        this.owner = phoneNumberFormView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PhoneNumberFormView phoneNumberFormView = this.owner;
        phoneNumberFormView.clearFieldErrors();
        EditText phoneEditText = phoneNumberFormView.phoneEditText;
        // Reads the length from the phone field itself rather than from the passed Editable; a
        // missing field or missing text counts as zero, which disables the button.
        int length = phoneEditText != null && (editable = phoneEditText.getText()) != null ? editable.length() : 0;
        View sendCodeButton = phoneNumberFormView.sendCodeButton;
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(length > 0);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
