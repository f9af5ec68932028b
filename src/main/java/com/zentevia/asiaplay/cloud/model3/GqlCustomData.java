/*
 * Holds a key–value string pair that Gson maps from "key" and "value" and that Android can parcel;
 * both strings are written and read in the same order, key first.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlCustomData implements Parcelable {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    public static final Creator<GqlCustomData> CREATOR = new Creator<GqlCustomData>() {
        @Override
        public GqlCustomData createFromParcel(Parcel in) {
            return new GqlCustomData(in);
        }

        @Override
        public GqlCustomData[] newArray(int size) {
            return new GqlCustomData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Builds a pair directly in code without a Parcel; either argument may be null, because
     * writeString and readString carry null values.
     */
    public GqlCustomData(String key, String value) {
        this.key =  key;
        this.value = value;
    }

    public GqlCustomData(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

}
