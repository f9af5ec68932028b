/*
 * Pairs a profile with a level, both as strings; VideoDecoderInput holds these in its
 * profileLevels list.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import com.google.gson.annotations.SerializedName;

public class ProfileLevelInput {

    @SerializedName("profile")
    public String profile;

    @SerializedName("level")
    public String level;

}
