package com.zentevia.asiaplay.cloud.apiparam;

/**
 * An IndiHome order and, once sent, the OTP that confirms it.
 */
public class OrderIdWithOtpParam {
    public String orderId;
    public String otp;
}
