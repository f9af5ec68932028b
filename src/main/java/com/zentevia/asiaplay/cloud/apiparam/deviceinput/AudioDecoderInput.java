/*
 * Describes one audio decoder as public fields that Gson binds to the annotated JSON keys; the
 * bitrate is carried as text and the channel count as an int.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import com.google.gson.annotations.SerializedName;

public class AudioDecoderInput {

    @SerializedName("decoder")
    public String decoder;

    @SerializedName("mimeType")
    public String mimeType;

    @SerializedName("maxBitRate")
    public String maxBitRate;

    @SerializedName("channelCount")
    public int channelCount;

    @SerializedName("isHardwareAccelerated")
    public boolean isHardwareAccelerated;

    @SerializedName("secure")
    public boolean secure;
}
