/*
 * Carries out the reset-PIN actions for ResetPinPage. updatePin sends the current and new PIN
 * through ParentalControlApiHelper and turns each result into a field error or a success dialog
 * whose closing refreshes the pages. requestPinReset reads the cached profile and either shows
 * page 0 or requests an SMS token, then moves to page 1 with the phone number and token. The phone
 * number, verification code, token output and resend timer are stored in the OptPageInfo held as
 * info.
 */
package com.zentevia.asiaplay.parental;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.api.ParentalControlApiHelper;
import com.zentevia.asiaplay.api.SMSTokenApiHelper;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.IFlipperPagePresenter;
import com.zentevia.asiaplay.utils.AutoResetTimerValue;

public class ResetPinPagePresenter extends IFlipperPagePresenter<OptPageInfo> {
    public ResetPinPagePresenter(IFlipperControllerView controller, IFlipperPage fragment, OptPageInfo info) {
        super(controller, fragment, info);
    }

    public void updatePin(String oldPin, String newPin) {
        Activity activity = controller.getActivity2();
        if (activity == null) return;

        // Repeats the page's empty checks, reporting code 0 for the current PIN and code 1 for the
        // new PIN, which onErrorCode maps to those fields.
        if (TextUtils.isEmpty(oldPin)) {
            page.onErrorCode(0, getString(R.string.ErrorMsg_empty_field));
            return;
        }


        if (TextUtils.isEmpty(newPin)) {
            page.onErrorCode(1, getString(R.string.ErrorMsg_empty_field));
            return;
        }

        // Navigation state is set before the request. Each callback below does nothing when
        // controller.canNavigate() is false; otherwise it calls controller.onFinish() before
        // reacting.
        controller.setNavigationState(true, true);
        ParentalControlApiHelper.updateParentalControl(activity, oldPin, newPin, new ParentalControlApiHelper.UpdateParentalControlCallback() {

            @Override
            public void onErrorMessage(String message) {
                if (!controller.canNavigate()) return;
                controller.onFinish();
                showUpdateError(message);
            }

            @Override
            public void onUpdated(GqlUpdateParentalControlOutput output) {
                if (!controller.canNavigate()) return;
                controller.onFinish();
                // canNavigate is checked again after onFinish. codeSent becomes true only when the
                // returned status is ENABLED, and a null output shows no dialog.
                if (controller.canNavigate() && output != null) {
                    info.codeSent = (output.status == ParentalControlStatus.ENABLED);
                    showSetPinSuccessDialog(controller.getActivity2());
                }
            }

            @Override
            public void onError() {
                if (!controller.canNavigate()) return;
                controller.onFinish();
                // An error that carries no message is shown as an incorrect PIN on the current PIN
                // field.
                showIncorrectPin();
            }

            @Override
            public void onWarning(String message) {
                if (!controller.canNavigate()) return;
                controller.onFinish();
            }
        });
    }


    public void showCurrentPinPage() {
        if (!controller.canNavigate()) return;
        // Page 0 is executed without data before it is shown.
        IFlipperPage nextPage = controller.findPage(0);
        if (nextPage != null) {
            nextPage.execute();
            controller.showPage(nextPage);
        }
    }

    public void goToNewPinPage(String phoneNumber, String verificationCode) {
        if (!controller.canNavigate()) return;
        // The phone number and code are stored in info before page 1 is executed with them and
        // shown. The code is null when no token was received.
        info.phoneNumber = phoneNumber;
        info.verificationCode = verificationCode;
        IFlipperPage nextPage = controller.findPage(1);
        if (nextPage != null) {
            nextPage.execute(phoneNumber, verificationCode);
            controller.showPage(nextPage);
        }
    }

    public void showIncorrectPin() {
        if (!controller.canNavigate()) return;
        page.onErrorCode(0, getString(R.string.ErrorMsg_incorrect_pin));
    }


    public void showUpdateError(String message) {
        if (!controller.canNavigate()) return;
        // A null message falls back to the incorrect-PIN text, and every update error goes to the
        // current PIN field through code 0.
        if (message == null)
            message = getString(R.string.ErrorMsg_incorrect_pin);
        page.onErrorCode(0, message);
    }

    public void showSetPinSuccessDialog(Activity activity) {
        // Pressing the positive button also dismisses the dialog, so the dismiss listener runs as
        // well; both paths call controller.refreshPages().
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ParentalControl_set_pin_success)
                .setPositiveButton(R.string.ParentalControl_set_pin_success_button, this::onSuccessDialogConfirmed)
                .setOnDismissListener(this::onSuccessDialogDismissed)
                .show();
    }

    private void onSuccessDialogConfirmed(DialogInterface dialog, int i) {
        controller.refreshPages();
    }

    private void onSuccessDialogDismissed(DialogInterface dialog) {
        controller.refreshPages();
    }

    public void requestSmsToken(String phoneNumber) {
        Activity activity = controller.getActivity2();
        if (activity == null) return;

        ParentalControl.sendSmsToken(activity, phoneNumber, new SMSTokenApiHelper.SmsTokenCallback() {
            @Override
            public void onTokenMessage(GqlSmsTokenOutput output) {
                // A null output leaves info unchanged and does not navigate.
                if (output != null) {
                    info.smsToken = output;
                    if (output.retryPeriodDuration != null) {
                        try {
                            // The retry period string is parsed into seconds. The resend timer is
                            // created with TRUE, then setTemporaryValue(FALSE, …) is called with
                            // the period in milliseconds, so 60 seconds gives 60000. Any parse
                            // failure is swallowed: no new timer is set, but the page still moves
                            // on.
                            SimpleDuration retryDuration = SimpleDuration.parse(output.retryPeriodDuration);
                            if (retryDuration != null) {
                                long seconds = retryDuration.getSeconds();
                                info.resendTimer = new AutoResetTimerValue<>(Boolean.TRUE);
                                info.resendTimer.setTemporaryValue(Boolean.FALSE, seconds * 1000L);
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    page.showToast(output.description, 0);
                    goToNewPinPage(phoneNumber, output.token);
                }
            }

            @Override
            public void onTokenMessageFail(String message) {
                // A failed token request still moves to page 1, with a null verification code.
                goToNewPinPage(phoneNumber, null);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBusySent(String errorMessage) {
                // A busy response moves to page 1 only when it carries a message, which is shown
                // as a toast first; a null message does nothing.
                if (errorMessage != null) {
                    page.showToast(errorMessage, 1);
                    goToNewPinPage(phoneNumber, null);
                }
            }
        });
    }

    public void requestPinReset() {
        // Nothing happens when no profile is cached. An empty cell phone goes straight to page 0;
        // otherwise an SMS token is requested for that number.
        Me me = MyProfileCacheStore.getInstance().getMe2();
        if (me != null) {
            if (TextUtils.isEmpty(me.cellPhone)) {
                showCurrentPinPage();
            } else {
                requestSmsToken(me.cellPhone);
            }
        }
    }
}
