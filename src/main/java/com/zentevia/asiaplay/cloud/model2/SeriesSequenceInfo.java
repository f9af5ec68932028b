/*
 * The top of a three-level value tree, from series to SeasonSeqItem to EpisodeSeqItem, read from
 * JSON by @SerializedName keys; $AutoValue_SeriesSequenceInfo stores the fields, and typeAdapter
 * returns a new adapter on each call.
 */
package com.zentevia.asiaplay.cloud.model2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The seasons and episodes of a series in order.
 */
@AutoValue
public abstract class SeriesSequenceInfo {
    public static TypeAdapter<SeriesSequenceInfo> typeAdapter(Gson gson) {
        return new AutoValue_SeriesSequenceInfo.GsonTypeAdapter(gson);
    }

    @SerializedName("seasons")
    public abstract List<SeasonSeqItem> seasons();

    @SerializedName("seriesId")
    public abstract String seriesId();
}
