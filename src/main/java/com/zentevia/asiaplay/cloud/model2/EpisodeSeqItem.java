/*
 * An immutable value read from JSON by the keys episodeId and episodeNumber;
 * $AutoValue_EpisodeSeqItem stores the values, and typeAdapter gives Gson a new adapter on each
 * call.
 */
package com.zentevia.asiaplay.cloud.model2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * An episode of a season in series order.
 */
@AutoValue
public abstract class EpisodeSeqItem {
    public static TypeAdapter<EpisodeSeqItem> typeAdapter(Gson gson) {
        return new AutoValue_EpisodeSeqItem.GsonTypeAdapter(gson);
    }

    @SerializedName("episodeId")
    public abstract String episodeId();

    @SerializedName("episodeNumber")
    public abstract int episodeNumber();
}
