package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import unnamed.JsonField;

/**
 * drm uses the shared enum, while hdcp and cpu are sent as plain strings.
 */
public class DeviceInfoInput {

    @JsonField("drm")
    public DisplayInputEnumDef.DRMValue drm;

    @JsonField("hdcp")
    public String hdcp;

    @JsonField("cpu")
    public String cpu;
}
