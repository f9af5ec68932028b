package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

/**
 * parameters uses the same type as ActivateOrderInput.parameters.
 */
public class RestorePurchaseInput {
    /**
     * This specifies the program id.
     */
    @SerializedName("programId")
    public String programId;
    @SerializedName("orderId")
    public String orderId;
    /**
     * This should be a payment method id.
     */
    @SerializedName("paymentMethodId")
    public String paymentMethodId;
    @SerializedName("pricePlanKey")
    public String pricePlanKey;
    @SerializedName("parameters")
    public PaymentMethodParametersInput parameters;
}
