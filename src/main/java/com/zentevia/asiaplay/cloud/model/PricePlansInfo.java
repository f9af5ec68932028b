/*
 * Groups the three plan lists of one price plan response as an AutoValue type, read by Gson
 * through the generated adapter.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The TVOD, SVOD and TVOD-pack price plans of the REST price plan list.
 */
@AutoValue
public abstract class PricePlansInfo implements Parcelable {
    public static TypeAdapter<PricePlansInfo> typeAdapter(Gson gson) {
        return new $AutoValue_PricePlansInfo.GsonTypeAdapter(gson);
    }

    /**
     * All three lists hold the same element type, so one item class serves TVOD, SVOD and TVOD
     * pack plans.
     */
    @SerializedName("tvodPricePlans")
    public abstract List<STVodPricePlansItem> tvodPricePlans();

    @SerializedName("svodPricePlans")
    public abstract List<STVodPricePlansItem> svodPricePlans();

    @SerializedName("tvodPackPricePlans")
    public abstract List<STVodPricePlansItem> tvodPackPricePlans();
}
