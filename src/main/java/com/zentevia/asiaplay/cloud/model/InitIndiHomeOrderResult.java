/*
 * Gson fills mobile from the JSON key of the same name; it stays null when absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class InitIndiHomeOrderResult {
    @SerializedName("mobile")
    public String mobile;
}
