/*
 * Sends an SMS verification request for a phone number. On success it records the token output,
 * resend timer and verification code in info, then moves to page 1 with the number and code.
 * Navigation state is set before the request, and every callback calls controller.onFinish()
 * first. Only onTokenMessage navigates; the failure, error and busy callbacks log, and the busy
 * callback also shows its message as a toast.
 */
package com.zentevia.asiaplay.parental;

import android.app.Activity;

import com.zentevia.asiaplay.api.SMSTokenApiHelper;
import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.commonlib.time.SimpleDuration;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.contract.flipper.IFlipperControllerView;
import com.zentevia.asiaplay.contract.flipper.IFlipperPage;
import com.zentevia.asiaplay.contract.flipper.IFlipperPagePresenter;
import com.zentevia.asiaplay.utils.AutoResetTimerValue;

public class SendOptPagePresenter extends IFlipperPagePresenter<OptPageInfo> {
    public SendOptPagePresenter(IFlipperControllerView controller, IFlipperPage fragment, OptPageInfo info) {
        super(controller, fragment, info);
    }

    public void sendSmsOpt(String phoneNumber) {
        Activity activity = controller.getActivity2();
        if(activity == null)return;
        // The number is stored in info before the request, and both the request and the success
        // path read it back from there.
        info.phoneNumber = phoneNumber;
        controller.setNavigationState(true, true);
        CPLog.i("ParentalControl", "onSendOpt: " + phoneNumber);

        ParentalControl.sendSmsToken(activity, info.phoneNumber, new SMSTokenApiHelper.SmsTokenCallback() {
            @Override
            public void onError() {
                controller.onFinish();

                CPLog.i("ParentalControl", "onError: " );
            }

            @Override
            public void onTokenMessage(GqlSmsTokenOutput output) {
                CPLog.i("ParentalControl", "onOptSent: " + output);
                controller.onFinish();
                // Navigation happens only when the controller still allows it and the output is
                // not null.
                if (controller.canNavigate() && output != null) {
                    info.smsToken = output;
                    if(output.retryPeriodDuration != null) {
                        try {
                            // Parses the retry period into seconds and passes it to
                            // setTemporaryValue as milliseconds, so 30 seconds becomes 30000. A
                            // parse failure is ignored: any earlier timer stays in info and the
                            // flow still moves on.
                            SimpleDuration retryDuration = SimpleDuration.parse(output.retryPeriodDuration);
                            if(retryDuration != null) {
                                long seconds = retryDuration.getSeconds();
                                info.resendTimer = new AutoResetTimerValue<>(Boolean.TRUE);
                                info.resendTimer.setTemporaryValue(Boolean.FALSE, seconds * 1000L);
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    page.showToast(output.description, 0);

                    // The token from the response is used as the verification code for page 1.
                    info.verificationCode = output.token;
                    goToNextPage(info.phoneNumber, info.verificationCode);
                }
            }

            @Override
            public void onTokenMessageFail(String errorMessage) {
                controller.onFinish();
                CPLog.i("ParentalControl", "onTokenMessageFail: " + errorMessage);
            }

            @Override
            public void onBusySent(String errorMessage) {
                controller.onFinish();

                if(errorMessage != null)
                    page.showToast(errorMessage, 1);
                CPLog.i("ParentalControl", "onBusySent: " + errorMessage);
            }
        });
    }


    public void goToNextPage(String phoneNumber, String verificationCode) {
        IFlipperPage nextPage = controller.findPage(1);
        if (nextPage != null) {
            // Page 1 is executed with the number and code before it is shown. If findPage(1)
            // returns null, nothing happens.
            nextPage.execute(phoneNumber, verificationCode);
            controller.showPage(nextPage);
        }
    }
}
