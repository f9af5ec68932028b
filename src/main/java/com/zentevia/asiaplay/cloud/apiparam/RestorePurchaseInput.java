package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * parameters uses the same type as ActivateOrderInput.parameters.
 */
public class RestorePurchaseInput {
    /**
     * This specifies the program id.
     */
    @JsonName("programId")
    public String programId;
    @JsonName("orderId")
    public String orderId;
    /**
     * This should be a payment method id.
     */
    @JsonName("paymentMethodId")
    public String paymentMethodId;
    @JsonName("pricePlanKey")
    public String pricePlanKey;
    @JsonName("parameters")
    public PaymentMethodParametersInput parameters;
}
