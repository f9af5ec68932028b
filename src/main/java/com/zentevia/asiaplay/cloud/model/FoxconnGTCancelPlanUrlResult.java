/*
 * Gson fills url from the JSON key "URL"; it stays null when that key is absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * {"URL": https://xxx}
 */
public class FoxconnGTCancelPlanUrlResult {
    @SerializedName("URL")
    public String url;
}
