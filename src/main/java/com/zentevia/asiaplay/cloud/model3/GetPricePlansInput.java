/*
 * Gson request object for a price-plan query, holding a program id, two plan-key strings, label
 * and availability filters, and two Boolean switches. The boxed Boolean fields keep null distinct
 * from false.
 */
package com.zentevia.asiaplay.cloud.model3;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanLabel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetPricePlansInput {
    @SerializedName(value = "programId") public String programId;
    @SerializedName(value = "pricePlanKey") public String pricePlanKey;
    @SerializedName(value = "planKey") public String planKey;
    @SerializedName(value = "labels") public List<PricePlanLabel> labels;
    @SerializedName(value = "seeAll") public Boolean seeAll;
    @SerializedName(value = "availables") public List<Boolean> availables;
    @SerializedName(value = "v2Enabled") public Boolean v2Enabled;
}
