package com.zentevia.asiaplay.cloud.apiparam;

/**
 * Asks for the sign-up OTP sent to this cell phone.
 */
public class ObtainActivationTokenParams {
    public String cellPhone;

    public ObtainActivationTokenParams(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
