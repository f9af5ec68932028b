/*
 * Carries the orderId that Gson parses from an order-initialization response.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PaymentInitializeOrderResult {
    @SerializedName("orderId")
    public String orderId;
}
