/*
 * OTP validation body pairing a mobile number with a code, which Gson writes under the snake_case
 * key activate_otp_code.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class ValidateOtpParam {
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("activate_otp_code")
    public String activateOtpCode;

    public ValidateOtpParam(String mno, String otpCode) {
        mobileNumber = mno;
        activateOtpCode = otpCode;
    }
}
