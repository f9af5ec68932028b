/*
 * Describes the display: one resolution value, a list of integers under "maxFrames" and a list of
 * HDR values, all bound by Gson.
 */
package com.zentevia.asiaplay.cloud.apiparam.deviceinput;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DisplayInput {

    @SerializedName("resolution")
    public DisplayInputEnumDef.ResolutionValue resolution;

    @SerializedName("maxFrames")
    public List<Integer> maxFrames;

    @SerializedName("hdrs")
    public List<DisplayInputEnumDef.HDRValue> hdrs;


}
