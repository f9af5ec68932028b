/*
 * Runs the parental-control PIN loop: show the PIN dialog, send the entered PIN to the server,
 * then report the outcome through PinConfirmAction. A SUCCESSFUL status calls onConfirmed. Any
 * other result, a failure or an error opens an error dialog whose retry button calls showPinDialog
 * again with the same arguments. The loop therefore repeats until the PIN validates or the user
 * backs out, which reports onCancel. Every dialog is skipped once the activity is destroyed, and
 * in that case no callback fires.
 */
package com.zentevia.asiaplay.parental;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.api.ParentalControlApiHelper;
import com.zentevia.asiaplay.cloud.model3.GqlValidateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

public class MyParentalControl {

    /**
     * In the shown code onConfirmed is only ever called with true, together with the trimmed PIN
     * that validated.
     */
    public interface PinConfirmAction {
        void onConfirmed(boolean isSuccess, String pin);
        void onCancel();
    }

    public static void showPinDialog(FragmentActivity activity, String contentId, final String programId,
                                     boolean previewFeatureEnabled, final PinConfirmAction confirmAction) {
        ParentalControl.showSetPinDialog(activity, contentId, programId, previewFeatureEnabled,
                new ParentalControl.SetPinDialogListener() {
                    @Override
                    public void onPinEntered(DialogInterface dialog, EditText pinEdit) {
                        // Whitespace is trimmed before validation. An empty PIN is still sent to
                        // the server rather than rejected here.
                        String pin = pinEdit.getText().toString().trim();
                        checkPinThenProceed(pin, activity, confirmAction, contentId, programId,
                                previewFeatureEnabled);
                    }

                    @Override
                    public void onCancel() {
                        // This path tolerates a null confirmAction, but the validation path and
                        // the error dialog's negative button call it unchecked, so callers must
                        // supply one.
                        if (confirmAction != null) {
                            confirmAction.onCancel();
                        }
                    }
                });
    }

    /**
     * Passes straight through to validatePinCode with the same arguments.
     */
    public static void checkPinThenProceed(String pin, FragmentActivity activity,
                                           PinConfirmAction confirmAction, String contentId,
                                           final String programId, boolean previewFeatureEnabled) {
        validatePinCode(pin, activity, confirmAction, contentId, programId, previewFeatureEnabled);
    }

    public static MyParentalControl newInstance() {
        return new MyParentalControl();
    }

    public static void validatePinCode(final String pin, final FragmentActivity activity, final PinConfirmAction confirmAction,
                                       final String contentId, final String programId, final boolean previewFeatureEnabled) {
        ParentalControlApiHelper.validatePinCode(activity, pin,
                new ParentalControlApiHelper.ValidatePinCodeCallback() {
                    @Override
                    public void onValidated(GqlValidateParentalControlOutput output) {
                        // Success needs both a non-null output and status SUCCESSFUL. A null
                        // output or any other status falls through to the same error dialog as
                        // onFailure and onError.
                        boolean isSuccess = output != null
                                && output.status == ParentalControlResponseStatus.SUCCESSFUL;
                        if (isSuccess) {
                            confirmAction.onConfirmed(true, pin);
                            return;
                        }
                        // When the activity is gone, neither onConfirmed nor onCancel is called,
                        // and the flow ends silently.
                        if (!PageLifeUtils.isActivityDestroyed(activity)) {
                            showPinErrorDialog(activity, () -> showPinDialog(activity, contentId, programId, previewFeatureEnabled, confirmAction), confirmAction);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (!PageLifeUtils.isActivityDestroyed(activity)) {
                            showPinErrorDialog(activity, () -> showPinDialog(activity, contentId, programId, previewFeatureEnabled, confirmAction), confirmAction);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (!PageLifeUtils.isActivityDestroyed(activity)) {
                            // The retried dialog receives the original programId.
                            showPinErrorDialog(activity, () -> showPinDialog(activity, contentId, programId, previewFeatureEnabled, confirmAction), confirmAction);
                        }
                    }
                });
    }

    /**
     * Checks the activity again because this method is public and can be reached outside
     * validatePinCode's own guard.
     */
    public static void showPinErrorDialog(final FragmentActivity activity, final Runnable retryRunnable,
                                          final PinConfirmAction confirmAction) {
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ParentalControl_pin_error_title);
        builder.setMessage(R.string.ParentalControl_pin_error_msg);
        // The positive button (button2 string) retries by running retryRunnable, which reopens the
        // PIN dialog. The negative button (button1 string) cancels.
        builder.setPositiveButton(R.string.ParentalControl_pin_error_button2,
                (dialog, which) -> onRetryClicked(retryRunnable, dialog, which));
        builder.setNegativeButton(R.string.ParentalControl_pin_error_button1,
                (dialog, which) -> onCancelClicked(confirmAction, dialog, which));
        // The cancel listener fires on back press or outside touch, not on button clicks, so each
        // way out calls onCancel exactly once.
        builder.setOnCancelListener(dialog -> onDialogDismissed(confirmAction, dialog));
        builder.show();
    }

    public static void onDialogDismissed(PinConfirmAction confirmAction, DialogInterface dialog) {
        if (confirmAction != null) {
            confirmAction.onCancel();
        }
    }

    /**
     * Unlike onDialogDismissed, this does not null-check confirmAction.
     */
    public static void onCancelClicked(PinConfirmAction confirmAction, DialogInterface dialog, int which) {
        confirmAction.onCancel();
    }

    public static void onRetryClicked(Runnable retryRunnable, DialogInterface dialog, int which) {
        retryRunnable.run();
    }
}
