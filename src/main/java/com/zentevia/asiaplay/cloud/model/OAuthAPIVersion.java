package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The version the OAuth server reports.
 */
public class OAuthAPIVersion {
    @SerializedName("version")
    public String version;
}
