/*
 * Describes one video decoder with the same decoder, MIME type, bitrate and hardware and secure
 * fields as the audio form, plus a resolution, a frame rate held as text, and nested profile-level
 * and HDR lists.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoDecoderInput {

    @SerializedName("decoder")
    public String decoder;

    @SerializedName("resolution")
    public DisplayInputEnumDef.ResolutionValue resolution;

    @SerializedName("frameRate")
    public String frameRate;

    @SerializedName("mimeType")
    public String mimeType;

    @SerializedName("maxBitRate")
    public String maxBitRate;

    @SerializedName("isHardwareAccelerated")
    public boolean isHardwareAccelerated;

    @SerializedName("secure")
    public boolean secure;

    /**
     * When the key is absent from the JSON, Gson leaves this list null rather than empty, so
     * readers must check for null.
     */
    @SerializedName("profileLevels")
    public List<ProfileLevelInput> profileLevels;

    @SerializedName("hdrs")
    public List<DisplayInputEnumDef.HDRValue> hdrs;

}
