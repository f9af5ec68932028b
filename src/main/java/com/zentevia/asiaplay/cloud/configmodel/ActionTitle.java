/*
 * Per-language action label that Gson fills from the JSON keys en, zh-TW and in-ID.
 */
package com.zentevia.asiaplay.cloud.configmodel;

import com.google.gson.annotations.SerializedName;

public class ActionTitle {
    @SerializedName("en")
    public String en;
    @SerializedName("zh-TW")
    public String zhTW;
    @SerializedName("in-ID")
    public String inID;
}
