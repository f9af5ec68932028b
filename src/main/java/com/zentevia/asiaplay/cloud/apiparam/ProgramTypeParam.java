/*
 * Wraps one program type string for a Gson request, with shared constants for four types.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class ProgramTypeParam {
    public static final ProgramTypeParam SERIES  = new ProgramTypeParam("Series");
    public static final ProgramTypeParam SEASON  = new ProgramTypeParam("Season");
    public static final ProgramTypeParam EPISODE = new ProgramTypeParam("Episode");
    /**
     * MOVIE sends Video, not Movie, the same value that
     * RequestPlayTokenParams.Builder.videoFromMovie sets.
     */
    public static final ProgramTypeParam MOVIE   = new ProgramTypeParam("Video");
    @SerializedName("programType")
    public String programType;

    public ProgramTypeParam(String programType) {
        this.programType = programType;
    }

}
