package com.zentevia.asiaplay.cloud.model;

import unnamed.SerializedName;

/**
 * Holds only orderId, read from the key of the same name.
 */
public class PaymentRedeemByVideoIdResult {
    @SerializedName("orderId")
    public String orderId;
}
