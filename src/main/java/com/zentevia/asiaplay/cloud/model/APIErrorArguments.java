/*
 * Gson-mapped arguments of an API error. maxDeviceCount stays 0 when the key is absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class APIErrorArguments {

    @SerializedName("maxDeviceCount")
    public int maxDeviceCount;

}
