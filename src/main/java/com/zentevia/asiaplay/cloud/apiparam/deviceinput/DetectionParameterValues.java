/*
 * Gathers a device's detection report into one JSON object: lists of audio and video decoder
 * descriptions, plus device, display and capacity sub-objects, each bound by Gson to its annotated
 * key.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DetectionParameterValues {

    @SerializedName("audioDecoders")
    public List<AudioDecoderInput> audioDecoders;

    @SerializedName("videoDecoders")
    public List<VideoDecoderInput> videoDecoders;

    @SerializedName("device")
    public DeviceInfoInput device;

    @SerializedName("display")
    public DisplayInput display;

    @SerializedName("deviceCapacity")
    public DeviceCapacityInput deviceCapacity;
}
