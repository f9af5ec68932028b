package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The device code a sign-in session grants; it is exchanged with the device_code grant.
 */
public class DeviceCodeResult {
    @SerializedName("deviceCode")
    public String deviceCode;
}
