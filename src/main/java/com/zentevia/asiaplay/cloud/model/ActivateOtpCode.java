/*
 * Mutable Gson model for one OTP code string, mapped from the JSON key activate_otp_code. toString
 * prints the value under that same key name, and the value stays null when the key is absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class ActivateOtpCode {
    @SerializedName(value = "activate_otp_code")
    private String activateOtpCode;

    public String getActivateOtpCode() {
        return activateOtpCode;
    }

    public void setActivateOtpCode(String activateOtpCode) {
        this.activateOtpCode = activateOtpCode;
    }

    @Override
    public String toString() {
        return "ActivateOtpCode{" +
                "activate_otp_code = '" + activateOtpCode + '\'' +
                "}";
    }
}
