package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

public class ValidateOtpParam {
    @JsonName("mobileNumber")
    public String mobileNumber;
    /**
     * The JSON key for the code is snake_case, unlike mobileNumber.
     */
    @JsonName("activate_otp_code")
    public String activateOtpCode;

    public ValidateOtpParam(String mno, String otpCode) {
        mobileNumber = mno;
        activateOtpCode = otpCode;
    }
}
