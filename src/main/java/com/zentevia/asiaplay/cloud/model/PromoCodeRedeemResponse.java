package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The order a promotion code redemption created; redeemed when orderStatus is "Active".
 */
public class PromoCodeRedeemResponse {
    @SerializedName("orderId")
    public String orderId;

    @SerializedName("orderStatus")
    public String orderStatus;
}
