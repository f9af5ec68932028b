package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The account (cell phone or email) and the sign-up OTP it received.
 */
public class ValidateActivationTokenParams {
    public String account;
    public String activationToken;

    public ValidateActivationTokenParams(String account, String activationToken) {
        this.account = account;
        this.activationToken = activationToken;
    }
}
