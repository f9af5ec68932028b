package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The SVOD plans a promotion code redeems; the app uses the first.
 */
public class PromoSvodInfo {
    @SerializedName("svodPricePlans")
    public List<PromoSvodPricePlan> svodPricePlans;
}
