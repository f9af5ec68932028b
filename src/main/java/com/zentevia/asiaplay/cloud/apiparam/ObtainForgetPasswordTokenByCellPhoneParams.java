package com.zentevia.asiaplay.cloud.apiparam;

/**
 * Asks for the forgotten-password OTP sent to this cell phone.
 */
public class ObtainForgetPasswordTokenByCellPhoneParams {
    public String cellPhone;

    public ObtainForgetPasswordTokenByCellPhoneParams(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
