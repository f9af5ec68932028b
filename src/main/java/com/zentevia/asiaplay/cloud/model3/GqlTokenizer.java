/*
 * Holds a tokenizer record of three strings: an id, a masked number and a name. Gson maps it from
 * JSON, and it moves between components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Tokenizer information.
 */
public class GqlTokenizer implements Parcelable {
    @SerializedName("id")
    public String id;
    /**
     * Kept exactly as the string the server sends; nothing here masks or unmasks it.
     */
    @SerializedName("maskedNumber")
    public String maskedNumber;
    @SerializedName("name")
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are strings, so only their order tells them apart in the Parcel. The
        // constructor must read id, maskedNumber and name in that sequence.
        dest.writeString(this.id);
        dest.writeString(this.maskedNumber);
        dest.writeString(this.name);
    }

    /**
     * Null strings come back as null.
     */
    public GqlTokenizer(Parcel in) {
        this.id = in.readString();
        this.maskedNumber = in.readString();
        this.name = in.readString();
    }

    public static final Creator<GqlTokenizer> CREATOR = new Creator<GqlTokenizer>() {
        @Override
        public GqlTokenizer createFromParcel(Parcel source) {
            return new GqlTokenizer(source);
        }

        @Override
        public GqlTokenizer[] newArray(int size) {
            return new GqlTokenizer[size];
        }
    };
}
