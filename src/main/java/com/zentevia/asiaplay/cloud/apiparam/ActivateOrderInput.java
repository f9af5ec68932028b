/*
 * Request input pairing an order id with a list of transaction properties and a nested
 * payment-method parameters object, serialized by Gson.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActivateOrderInput {
    /**
     * Order ID
     */
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("transactionProperties")
    public List<GqlTransactionProperty> transactionProperties;
    @SerializedName("parameters")
    public PaymentMethodParametersInput parameters;

}
