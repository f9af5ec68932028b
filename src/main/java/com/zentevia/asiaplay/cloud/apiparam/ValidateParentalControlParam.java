package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Same fields and JSON keys as ValidateOtpParam, including activate_otp_code.
 */
public class ValidateParentalControlParam {

    @JsonName("mobileNumber")
    public String mobileNumber;
    @JsonName("activate_otp_code")
    public String activateOtpCode;

    public ValidateParentalControlParam(String mno, String otpCode){
        mobileNumber = mno;
        activateOtpCode = otpCode;
    }
}
