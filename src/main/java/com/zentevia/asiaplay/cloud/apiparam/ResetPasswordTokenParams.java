package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The new password, twice, with the validated forgotten-password token.
 */
public class ResetPasswordTokenParams {
    public String password;
    public String passwordToken;
    public String passwordCheck;

    public ResetPasswordTokenParams(String password, String passwordToken, String passwordCheck) {
        this.password = password;
        this.passwordToken = passwordToken;
        this.passwordCheck = passwordCheck;
    }
}
