/*
 * Call-to-action read by Gson: an action name, its per-language title and a target URL.
 */
package com.zentevia.asiaplay.cloud.configmodel;

import com.google.gson.annotations.SerializedName;

public class Cta {
    @SerializedName("action")
    public String action;
    @SerializedName("actionTitle")
    public ActionTitle actionTitle;
    @SerializedName("actionUrl")
    public String actionUrl;
}
