/*
 * Nested payment-method details, written by Gson under the annotated keys, that ActivateOrderInput
 * and RestorePurchaseInput embed as their parameters field.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodParametersInput {
    @SerializedName("paymentMethodReceipt")
    public String paymentMethodReceipt;
    @SerializedName("paymentMethodOrderId")
    public String paymentMethodOrderId;
    @SerializedName("iapPackageName")
    public String iapPackageName;

    @SerializedName("smartCardNum")
    public String smartCardNum;
}
