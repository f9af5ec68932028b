package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a promotion code redeems: a TVOD list of videos, an SVOD plan, or both, within an event.
 */
public class PromotionRedeemInfo {
    @SerializedName("tvodInfo")
    public PromoTvodInfo tvodInfo;

    @SerializedName("svodInfo")
    public PromoSvodInfo svodInfo;

    @SerializedName("eventInfo")
    public EventInfo eventInfo;
}
