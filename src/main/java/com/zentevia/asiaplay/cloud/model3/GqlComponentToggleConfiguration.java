package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * One toggle entry: a type, a value and an optional JSON config.
 */
public class GqlComponentToggleConfiguration implements Parcelable {
    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

    @SerializedName("config")
    public JsonElement config;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.value);
        // The config is sent as its JSON text. Both null and the JsonNull.INSTANCE instance are written as
        // null, so either one reads back as null.
        dest.writeString(this.config != null && this.config != JsonNull.INSTANCE
                ? this.config.toString() : null);
    }

    public GqlComponentToggleConfiguration(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
        String jsonStr = in.readString();
        // Null text leaves config null. Any other text is parsed again with JsonParser.
        if (jsonStr != null) {
            this.config = JsonParser.parseString(jsonStr);
        } else {
            this.config = null;
        }
    }

    public static final Parcelable.Creator<GqlComponentToggleConfiguration> CREATOR = new Parcelable.Creator<GqlComponentToggleConfiguration>() {
        @Override
        public GqlComponentToggleConfiguration createFromParcel(Parcel source) {
            return new GqlComponentToggleConfiguration(source);
        }

        @Override
        public GqlComponentToggleConfiguration[] newArray(int size) {
            return new GqlComponentToggleConfiguration[size];
        }
    };
}
