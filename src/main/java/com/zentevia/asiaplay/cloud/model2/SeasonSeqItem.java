/*
 * An immutable value read from JSON by its @SerializedName keys; the episodes key holds a list of
 * EpisodeSeqItem, and $AutoValue_SeasonSeqItem stores the fields and defines equality.
 */
package com.zentevia.asiaplay.cloud.model2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A season of a series with its episodes in order.
 */
@AutoValue
public abstract class SeasonSeqItem {
    public static TypeAdapter<SeasonSeqItem> typeAdapter(Gson gson) {
        return new AutoValue_SeasonSeqItem.GsonTypeAdapter(gson);
    }

    @SerializedName("seasonSeq")
    public abstract int seasonSeq();

    @SerializedName("seasonId")
    public abstract String seasonId();

    @SerializedName("episodes")
    public abstract List<EpisodeSeqItem> episodes();
}
