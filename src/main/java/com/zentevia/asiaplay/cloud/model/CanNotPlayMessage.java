package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

/**
 * Parcelable, but with no fields of its own. The generated $AutoValue_ subclass holds the values.
 */
public abstract class CanNotPlayMessage implements Parcelable {

    @SerializedName("message")
    public abstract String message();

    @SerializedName("title")
    public abstract String title();

    /**
     * Passes the given Gson through to the generated adapter for this abstract type.
     */
    public static TypeAdapter<CanNotPlayMessage> typeAdapter(Gson gson) {
        return new $AutoValue_CanNotPlayMessage.GsonTypeAdapter(gson);
    }
}
