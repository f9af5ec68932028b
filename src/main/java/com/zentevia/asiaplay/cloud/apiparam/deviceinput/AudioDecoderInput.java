package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import unnamed.JsonField;

/**
 * One audio decoder entry of the detection payload. maxBitRate is sent as a string, while
 * channelCount is an int that stays 0 if never assigned.
 */
public class AudioDecoderInput {

    @JsonField("decoder")
    public String decoder;

    @JsonField("mimeType")
    public String mimeType;

    @JsonField("maxBitRate")
    public String maxBitRate;

    @JsonField("channelCount")
    public int channelCount;

    @JsonField("isHardwareAccelerated")
    public boolean isHardwareAccelerated;

    @JsonField("secure")
    public boolean secure;
}
