/*
 * Mutable state shared by the OTP verification page and its presenter: phone number, entered code,
 * resend cooldown and the last SMS token reply.
 */
package com.zentevia.asiaplay.parental;

import com.zentevia.asiaplay.cloud.model3.GqlSmsTokenOutput;
import com.zentevia.asiaplay.contract.flipper.FlipperPageInfo;
import com.zentevia.asiaplay.utils.AutoResetTimerValue;

public class OptPageInfo implements FlipperPageInfo {
    public String phoneNumber;
    public String verificationCode;
    public AutoResetTimerValue<Boolean> resendTimer;
    public GqlSmsTokenOutput smsToken;
    public boolean codeSent;
}
