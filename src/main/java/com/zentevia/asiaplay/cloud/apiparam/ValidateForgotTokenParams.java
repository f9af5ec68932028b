package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The account (cell phone or email) and the forgotten-password OTP it received.
 */
public class ValidateForgotTokenParams {
    public String account;
    public String passwordToken;

    public ValidateForgotTokenParams(String account, String passwordToken) {
        this.account = account;
        this.passwordToken = passwordToken;
    }
}
