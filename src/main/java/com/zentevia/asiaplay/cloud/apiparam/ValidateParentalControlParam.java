/*
 * Same shape and JSON keys as ValidateOtpParam: a mobile number and a code sent under
 * activate_otp_code, both set by the constructor.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class ValidateParentalControlParam {

    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("activate_otp_code")
    public String activateOtpCode;

    public ValidateParentalControlParam(String mno, String otpCode){
        mobileNumber = mno;
        activateOtpCode = otpCode;
    }
}
