package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import unnamed.JsonField;

/**
 * securityLevel and hdcpLevel are free-form strings. deviceResolution is a plain int that defaults
 * to 0 when unset.
 */
public class DeviceCapacityInput {

    @JsonField("securityLevel")
    public String securityLevel;

    @JsonField("hdcpLevel")
    public String hdcpLevel;

    @JsonField("deviceResolution")
    public int deviceResolution;
}
