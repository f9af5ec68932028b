package com.zentevia.asiaplay.cloud.apiparam;

import java.util.List;

import unnamed.JsonName;

/**
 * Input for activating an order, with transactionProperties and payment-method parameters nested
 * alongside orderId.
 */
public class ActivateOrderInput {
    /**
     * Order ID
     */
    @JsonName("orderId")
    public String orderId;
    @JsonName("transactionProperties")
    public List<GqlTransactionProperty> transactionProperties;
    @JsonName("parameters")
    public PaymentMethodParametersInput parameters;

}
