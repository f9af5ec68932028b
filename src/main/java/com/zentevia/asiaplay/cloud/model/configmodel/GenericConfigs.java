package com.zentevia.asiaplay.cloud.model.configmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The app's generic configuration JSON; a higher version replaces the cached one.
 */
public class GenericConfigs {
    @SerializedName("version")
    public int version;

    public int getVersion() {
        return version;
    }
}
