package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import unnamed.JsonField;

/**
 * One video decoder entry. frameRate and maxBitRate are strings, while resolution and hdrs share
 * their enums with DisplayInput.
 */
public class VideoDecoderInput {

    @JsonField("decoder")
    public String decoder;

    @JsonField("resolution")
    public DisplayInputEnumDef.ResolutionValue resolution;

    @JsonField("frameRate")
    public String frameRate;

    @JsonField("mimeType")
    public String mimeType;

    @JsonField("maxBitRate")
    public String maxBitRate;

    @JsonField("isHardwareAccelerated")
    public boolean isHardwareAccelerated;

    @JsonField("secure")
    public boolean secure;

    /**
     * Each entry pairs one profile with one level.
     */
    @JsonField("profileLevels")
    public List<ProfileLevelInput> profileLevels;

    @JsonField("hdrs")
    public List<DisplayInputEnumDef.HDRValue> hdrs;

}
