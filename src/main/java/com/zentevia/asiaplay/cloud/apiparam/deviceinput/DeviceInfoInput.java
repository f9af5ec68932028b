/*
 * Describes the device's DRM, HDCP and CPU; DRM is typed by DisplayInputEnumDef.DRMValue rather
 * than held as a string.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoInput {

    @SerializedName("drm")
    public DisplayInputEnumDef.DRMValue drm;

    @SerializedName("hdcp")
    public String hdcp;

    @SerializedName("cpu")
    public String cpu;
}
