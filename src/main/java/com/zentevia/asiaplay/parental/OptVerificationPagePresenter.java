/*
 * Drives the page's two server calls and keeps their results in the shared OptPageInfo. requestOtp
 * sends an SMS token for parental control to info.phoneNumber. It then starts a resend cooldown
 * from the reply's retryPeriodDuration and prefills the code field with the returned token.
 * verifyOtp validates the phone number and code pair. Success shows the page the controller finds
 * for 2; a wrong code or an error message goes back to the page's code field.
 */
package com.zentevia.asiaplay.parental;

import android.app.Activity;
import android.widget.Toast;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.api.SMSTokenApiHelper;
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.cloud.model3.type.SmsTokenType;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.IFlipperPagePresenter;
import com.zentevia.asiaplay.utils.AutoResetTimerValue;

public class OptVerificationPagePresenter extends IFlipperPagePresenter<OptPageInfo> {

    public OptVerificationPagePresenter(IFlipperControllerView controller, IFlipperPage page, OptPageInfo info) {
        super(controller, page, info);
    }

    /**
     * Returns without feedback when the controller has no activity.
     */
    public void requestOtp() {
        Activity activity = controller.getActivity2();
        if (activity == null) {
            return;
        }
        // There is no timer until a first send succeeds, so the first request always goes out.
        // After that, a FALSE value blocks the request with a toast.
        if (info.resendTimer != null && !info.resendTimer.getValue()) {
            page.showToast(activity.getString(R.string.ToastMsg_code_sent_failed), Toast.LENGTH_LONG);
            CPLog.i("ParentalControl", "Block due to local opt timer");
            return;
        }
        SMSTokenApiHelper.sendSmsToken2(activity, SmsTokenType.PARENTAL_CONTROLLED, info.phoneNumber, new SMSTokenApiHelper.SmsTokenCallback() {

            @Override
            public void onSuccess2(GqlSmsTokenOutput smsTokenOutput) {
                // The reply is ignored if the controller can no longer navigate, if the output is
                // null, or if the page is not an OptVerificationPage.
                if (controller.canNavigate()) {
                    IFlipperPage optionVerificationPage = page;
                    if (smsTokenOutput != null
                            && optionVerificationPage instanceof OptVerificationPage) {
                        info.smsToken = smsTokenOutput;
                        String duration = smsTokenOutput.retryPeriodDuration;
                        if (duration != null) {
                            try {
                                // If parsing yields 90 total seconds, the timer becomes TRUE with
                                // a temporary FALSE for 90000 ms, and requestOtp refuses resends
                                // while it reads FALSE.
                                SimpleDuration schedule = SimpleDuration.parse(duration);
                                if (schedule != null) {
                                    long durationSec = schedule.getTotalSeconds();
                                    info.resendTimer = new AutoResetTimerValue<>(Boolean.TRUE);
                                    info.resendTimer.setTemporaryValue(Boolean.FALSE, durationSec * 1000);
                                }
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                        page.showToast(smsTokenOutput.description, Toast.LENGTH_SHORT);
                        String token = smsTokenOutput.token;
                        ((OptVerificationPage) page).setCode(token);
                    }
                }
            }

            @Override
            public void onWarning(String description) {
                // do nothing
            }

            // Only core warnings reach the user; onWarning and onError give no feedback.
            @Override
            public void onCoreWarning(String description) {
                page.showToast(description, Toast.LENGTH_LONG);
            }

            @Override
            public void onError() {
                // do nothing
            }
        });
    }

    /**
     * The code is stored in the shared info before the request. Both callbacks call
     * controller.onFinish to close out the navigation state set just before the request.
     */
    public void verifyOtp(String verificationCode) {
        Activity activity = controller.getActivity2();
        if (activity == null) {
            return;
        }

        info.verificationCode = verificationCode;
        controller.setNavigationState(true, true);
        ParentalControl.validateOpt(activity,
                info.phoneNumber,
                info.verificationCode,
                new ParentalControl.OptValidateListener() {
                    @Override
                    public void onResult(boolean success) {
                        controller.onFinish();
                        // A result is shown only while the controller can navigate. onError below
                        // shows its message without that check.
                        if (controller.canNavigate()) {
                            if (success) {
                                showPreviousPage();
                            } else {
                                showIncorrectCodeError();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        controller.onFinish();
                        showCodeError(message);
                    }
                });
    }

    public void showIncorrectCodeError() {
        page.onErrorMessage(getString(R.string.ErrorMsg_incorrect_code));
    }

    /**
     * A null server message falls back to the generic incorrect-code string.
     */
    public void showCodeError(String message) {
        if (message == null) {
            message = getString(R.string.ErrorMsg_incorrect_code);
        }
        page.onErrorMessage(message);
    }

    /**
     * Re-runs execute on the page found for 2 with no extras before showing it. Nothing happens
     * when no such page exists.
     */
    public void showPreviousPage() {
        IFlipperPage pinPage = controller.findPage(2);
        if (pinPage != null) {
            pinPage.execute();
            controller.showPage(pinPage);
        }
    }
}
