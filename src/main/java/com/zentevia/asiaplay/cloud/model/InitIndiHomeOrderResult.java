package com.zentevia.asiaplay.cloud.model;

import unnamed.SerializedName;

/**
 * Gson result that carries only the mobile field of the response.
 */
public class InitIndiHomeOrderResult {
    @SerializedName("mobile")
    public String mobile;
}
