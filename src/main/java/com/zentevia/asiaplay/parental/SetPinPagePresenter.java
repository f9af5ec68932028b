/*
 * Sends the new PIN to the parental-control API together with the phone number and verification
 * code held in OptPageInfo, then reacts to the outcome. updatePin is called from
 * SetPinPage.submitPin. Every callback first calls controller.onFinish. After that, only a PIN
 * rejection puts the error on the page, and only a success, when the controller can navigate,
 * opens a dialog whose button or dismissal refreshes the pages.
 */
package com.zentevia.asiaplay.parental;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.api.ParentalControlApiHelper;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.IFlipperPagePresenter;

public class SetPinPagePresenter extends IFlipperPagePresenter<OptPageInfo> {

    public SetPinPagePresenter(IFlipperControllerView controllerView, IFlipperPage page,
                               OptPageInfo info) {
        super(controllerView, page, info);
    }

    public void updatePin(String pin) {
        // Without an activity there is no context for the request or for the later dialog, so
        // nothing is sent.
        if (null == controller.getActivity2()) {
            return;
        }
        controller.setNavigationState(true, true);
        ParentalControlApiHelper.updateParentalControl(controller.getActivity2(), pin, info.phoneNumber, info.verificationCode, new ParentalControlApiHelper.UpdateParentalControlCallback() {
            @Override
            public void onError() {
                CPLog.log("setParentalControl onError: ");
                controller.onFinish();
            }

            @Override
            public void onInvalidSMSToken(String error) {
                CPLog.log("setParentalControl onInvalidSMSToken: " + error);
                controller.onFinish();
            }

            @Override
            public void onInvalidPinCode(String error) {
                CPLog.log("setParentalControl onInvalidPinCode: " + error);
                controller.onFinish();
                page.onErrorMessage(error);
            }

            @Override
            public void onUpdateSuccess(GqlUpdateParentalControlOutput result) {
                CPLog.log("setParentalControl onUpdateSuccess: ");
                controller.onFinish();
                // The result arrives after the request completes, so navigation is checked again
                // here; when it is not allowed, no dialog is shown.
                if (controller.canNavigate()) {
                    showSuccessDialog();
                }
            }
        });
    }

    public void showSuccessDialog() {
        new AlertDialog.Builder(controller.getActivity2())
                .setMessage(R.string.ParentalControl_set_pin_success)
                .setPositiveButton(R.string.ParentalControl_set_pin_success_button, this::onSuccessPositive)
                .setOnDismissListener(this::onSuccessDismiss)
                .show();
    }

    private void onSuccessPositive(DialogInterface dialog, int which) {
        controller.refreshPages();
    }

    /**
     * Back presses and outside taps also dismiss the dialog, so the pages refresh however it
     * closes.
     */
    private void onSuccessDismiss(DialogInterface dialog) {
        controller.refreshPages();
    }
}
