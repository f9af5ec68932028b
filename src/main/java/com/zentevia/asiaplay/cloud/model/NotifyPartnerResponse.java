package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to the daily partner activity notice; only its arrival is used.
 */
public class NotifyPartnerResponse {
    @SerializedName("result")
    public String result;
}
