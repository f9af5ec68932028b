/*
 * Holds one promotion SVOD plan from JSON: its plan id and its local and English product titles.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PromoSvodPricePlan {
    @SerializedName("svodPricePlanId")
    public String svodPricePlanId;

    @SerializedName("productTitleLocal")
    public String productTitleLocal;

    @SerializedName("productTitleEng")
    public String productTitleEng;
}
