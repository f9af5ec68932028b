/*
 * Carries a rating as a message and a type string, filled from JSON by Gson and parceled between
 * components.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlRating implements Parcelable {
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;


    public GqlRating() {
    }

    /**
     * Reads message then type, the order writeToParcel writes them. Both are strings, so swapping
     * the order on one side alone would swap the values with no error.
     */
    public GqlRating(Parcel in) {
        message = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
    }

    public static final Creator<GqlRating> CREATOR = new Creator<GqlRating>() {
        @Override
        public GqlRating createFromParcel(Parcel in) {
            return new GqlRating(in);
        }

        @Override
        public GqlRating[] newArray(int size) {
            return new GqlRating[size];
        }
    };
}
