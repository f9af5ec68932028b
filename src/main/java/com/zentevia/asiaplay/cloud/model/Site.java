package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The sites of the REST /sites call: the web portal and the web CMS assets.
 */
public class Site {
    @SerializedName("portalUrl")
    public String portalUrl;
    @SerializedName("webcmsAssetUrl")
    public String webcmsAssetUrl;
}
