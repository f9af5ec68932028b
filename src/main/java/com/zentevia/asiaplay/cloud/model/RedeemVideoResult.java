package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The order a video redemption created.
 */
public class RedeemVideoResult {
    @SerializedName("orderId")
    public String orderId;
}
