/*
 * Drives the phone-number entry screen of the forgot-password step. The constructor looks up the
 * title, subtitle, input layout, phone field and send-code button in the given view, reads the
 * minimum and maximum phone lengths, and attaches click listeners to send-code and back.
 * bindArguments() fills an optional subtitle, hint and prefilled number from positional string
 * arguments, caps the input length, and enables the send button only when the field holds text. A
 * text watcher built over this view tracks later edits, and errors for the phone field arrive
 * through showFieldErrors(), keyed by form field.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Map;

public final class PhoneNumberFormView extends BaseFlowView {
    /**
     * Both bounds come from a single pair read once at construction; the maximum becomes the
     * field's length filter in bindArguments().
     */
    public final int maxPhoneLength;
    public final int minPhoneLength;
    public final EditText phoneEditText;
    public final TextInputLayout phoneInputLayout;
    public final View sendCodeButton;
    public final SignInStep.ForgotInputPhone step;
    public final TextView subtitleView;
    public final TextView titleView;
    public final PhoneTextWatcher textWatcher;

    public PhoneNumberFormView(AccountFlowDialog accountFlowDialog, View view, FormActionListener formActionListener) {
        super(accountFlowDialog, view, "", formActionListener);
        this.step = SignInStep.ForgotInputPhone.INSTANCE;
        // Each lookup tolerates a null root view by leaving its field null.
        this.titleView = view != null ? (TextView) view.findViewById(R.id.tv_title) : null;
        this.subtitleView = view != null ? (TextView) view.findViewById(R.id.tv_subtitle) : null;
        this.phoneInputLayout = view != null ? (TextInputLayout) view.findViewById(R.id.input_layout_mobile_number) : null;
        this.phoneEditText = view != null ? (EditText) view.findViewById(R.id.et_mobile_number) : null;
        this.sendCodeButton = view != null ? view.findViewById(R.id.btn_get_verification_code) : null;
        ColorPair<Integer, Integer> pageSizes = CellNumberValidator.getPageSizes();
        this.minPhoneLength = pageSizes.first.intValue();
        this.maxPhoneLength = pageSizes.second.intValue();
        // The watcher is created once, so bindArguments() can remove and re-add the same instance.
        this.textWatcher = new PhoneTextWatcher(this);
        View view2 = this.sendCodeButton;
        if (view2 != null) {
            ThrottleExtensionKt.setOnThrottleClickListener$default(view2, 0L, new FormViewClickListener(this, 0), 3);
        }
        if (view != null) {
            View backButton = view.findViewById(R.id.btn_back);
            if (backButton != null) {
                ThrottleExtensionKt.setOnThrottleClickListener$default(backButton, 0L, new SubmitterClickListener(formActionListener, 0), 3);
            }
        }
    }

    @Override
    public final void bindArguments(Object... objArr) {
        // The base class gets a copy of the arguments, so any change it makes to its array does
        // not affect the reads below.
        super.bindArguments(Arrays.copyOf(objArr, objArr.length));
        // Arguments are positional: index 0 is the subtitle, 1 the hint and 2 the prefilled
        // number, and a missing index or a non-String value becomes empty; for example,
        // bindArguments("Enter phone") sets only the subtitle.
        Object orNull = SafeArrays.getOrNull(0, objArr);
        String str = orNull instanceof String ? (String) orNull : null;
        if (str == null) {
            str = "";
        }
        Object orNull2 = SafeArrays.getOrNull(1, objArr);
        String str2 = orNull2 instanceof String ? (String) orNull2 : null;
        if (str2 == null) {
            str2 = "";
        }
        Object orNull3 = SafeArrays.getOrNull(2, objArr);
        String str3 = orNull3 instanceof String ? (String) orNull3 : null;
        String str4 = str3 != null ? str3 : "";
        EditText editText = this.phoneEditText;
        PhoneTextWatcher phoneTextWatcher = this.textWatcher;
        if (editText != null) {
            // Removing before adding keeps a single registration of the watcher when
            // bindArguments() runs more than once.
            editText.removeTextChangedListener(phoneTextWatcher);
        }
        if (editText != null) {
            editText.addTextChangedListener(phoneTextWatcher);
        }
        if (editText != null) {
            // Replaces any existing input filters with one length cap, so input longer than
            // maxPhoneLength is cut off.
            editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(this.maxPhoneLength)});
        }
        if (str.length() > 0) {
            TextView textView = this.subtitleView;
            if (textView != null) {
                textView.setText(str);
            }
        }
        if (str2.length() > 0 && editText != null) {
            editText.setHint(str2);
        }
        if (str4.length() > 0 && editText != null) {
            // The text is set after the watcher is attached, so the watcher also sees the
            // prefilled number.
            editText.setText(str4);
        }
        // The title is overridden only in forgot-password mode; otherwise the layout's own title
        // stays.
        if (AppSettings.isForgotPasswordMode()) {
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText(R.string.LogInPage_ForgetPassword);
            }
        }
        CharSequence text;
        View view = this.sendCodeButton;
        if (view != null) {
            // An empty or missing field disables the button, and any non-empty text enables it;
            // minPhoneLength is not checked here.
            view.setEnabled(((editText == null || (text = editText.getText()) == null) ? 0 : text.length()) > 0);
        }
    }

    @Override
    public final void clearFieldErrors() {
        BaseFlowView.clearInputError(this.phoneInputLayout);
    }

    @Override
    public final SignInStep getScreenType() {
        return this.step;
    }

    @Override
    public final void hideKeyboard() {
        ((FlowPresenter) this.presenter).hideKeyboard(this.phoneEditText);
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        ((FlowPresenter) this.presenter).goBack(this.phoneEditText);
        // The back press is always consumed here, and navigation is handed to the presenter
        // together with the phone field.
        return true;
    }

    @Override
    public final void showFieldErrors(Map<FormField, ? extends AuthFailure> map, Context context) {
        // Only a PHONE failure is shown, and failures for other fields in the map are ignored;
        // focus moves to the field before the message is shown.
        AuthFailure authFailure = map.get(FormField.PHONE);
        if (authFailure != null) {
            EditText editText = this.phoneEditText;
            if (editText != null) {
                editText.requestFocus();
            }
            InputFieldStyler.showError(this.phoneInputLayout, FailureMessages.toMessage(authFailure, context));
        }
    }
}
