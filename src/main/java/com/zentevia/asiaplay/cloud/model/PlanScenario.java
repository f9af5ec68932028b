package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the REST plan scenario allows for a program (a PricePlanScenarioBehaviorType name).
 */
public class PlanScenario {
    @SerializedName("behaviorType")
    public String behaviorType;
}
