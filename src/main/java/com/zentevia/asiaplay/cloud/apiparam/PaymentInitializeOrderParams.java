package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The plan and payment method of a new order.
 */
public class PaymentInitializeOrderParams {
    public String planId;
    public String paymentMethod;
}
