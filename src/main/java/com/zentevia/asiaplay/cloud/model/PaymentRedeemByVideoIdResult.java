/*
 * Carries the orderId that Gson parses from a redeem-by-video-id response.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRedeemByVideoIdResult {
    @SerializedName("orderId")
    public String orderId;
}
