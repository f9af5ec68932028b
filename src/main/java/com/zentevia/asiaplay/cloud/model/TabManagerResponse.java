package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home list configurations of the web CMS tab manager; the first one is used.
 */
public class TabManagerResponse {
    @SerializedName("data")
    public List<HomeListConfig> data;
}
