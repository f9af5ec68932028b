/*
 * Carries the security and HDCP levels as strings and the device resolution as an int, bound to
 * the annotated JSON keys.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import com.google.gson.annotations.SerializedName;

public class DeviceCapacityInput {

    @SerializedName("securityLevel")
    public String securityLevel;

    @SerializedName("hdcpLevel")
    public String hdcpLevel;

    @SerializedName("deviceResolution")
    public int deviceResolution;
}
