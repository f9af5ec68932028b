package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Used as the parameters field of ActivateOrderInput and of RestorePurchaseInput.
 */
public class PaymentMethodParametersInput {
    @JsonName("paymentMethodReceipt")
    public String paymentMethodReceipt;
    @JsonName("paymentMethodOrderId")
    public String paymentMethodOrderId;
    @JsonName("iapPackageName")
    public String iapPackageName;

    @JsonName("smartCardNum")
    public String smartCardNum;
}
