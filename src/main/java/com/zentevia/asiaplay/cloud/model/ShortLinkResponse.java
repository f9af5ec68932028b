package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The short link made for a URL.
 */
public class ShortLinkResponse {
    @SerializedName("shortUrl")
    public String shortUrl;
}
