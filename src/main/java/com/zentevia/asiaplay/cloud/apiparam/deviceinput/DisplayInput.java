package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import unnamed.JsonField;

/**
 * maxFrames holds one integer per entry. hdrs uses the same enum as the hdrs list of a video
 * decoder entry.
 */
public class DisplayInput {

    @JsonField("resolution")
    public DisplayInputEnumDef.ResolutionValue resolution;

    @JsonField("maxFrames")
    public List<Integer> maxFrames;

    @JsonField("hdrs")
    public List<DisplayInputEnumDef.HDRValue> hdrs;


}
