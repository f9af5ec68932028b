package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The video (TVOD code) or SVOD plan a promotion code is redeemed for.
 */
public class RedeemPromoCodeParam {
    @SerializedName("videoId")
    public String videoId;

    @SerializedName("svodPricePlanId")
    public String svodPricePlanId;
}
