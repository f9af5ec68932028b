package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import unnamed.JsonField;

/**
 * The top-level detection payload. Each field is written under the JSON key in its annotation, so
 * renaming a Java field does not change the wire format.
 */
public class DetectionParameterValues {

    @JsonField("audioDecoders")
    public List<AudioDecoderInput> audioDecoders;

    @JsonField("videoDecoders")
    public List<VideoDecoderInput> videoDecoders;

    @JsonField("device")
    public DeviceInfoInput device;

    @JsonField("display")
    public DisplayInput display;

    @JsonField("deviceCapacity")
    public DeviceCapacityInput deviceCapacity;
}
