/*
 * Abstract Gson model with a single activateDeviceCode property. typeAdapter supplies
 * AutoValue_ActivateDeviceCode.GsonTypeAdapter to handle its JSON reading and writing.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

public abstract class ActivateDeviceCode {
    @SerializedName("activateDeviceCode")
    public abstract String activateDeviceCode();

    public static TypeAdapter<ActivateDeviceCode> typeAdapter(Gson gson) {
        return new AutoValue_ActivateDeviceCode.GsonTypeAdapter(gson);
    }
}
