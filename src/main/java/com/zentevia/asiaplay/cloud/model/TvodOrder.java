/*
 * Carries one string as a Parcelable so it can be passed in a Bundle or Intent; Gson fills the
 * public field by its JSON key, and the parcel writes and reads that same string.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The watch window of a TVOD order; watchEndDate is a raw date string, null before the first play.
 */
public class TvodOrder implements Parcelable {
    @SerializedName("watchEndDate")
    public String watchEndDate;

    public TvodOrder() {
    }

    /**
     * Reads the single string that writeToParcel wrote; a null watchEndDate comes back as null.
     */
    protected TvodOrder(Parcel in) {
        watchEndDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(watchEndDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TvodOrder> CREATOR = new Creator<TvodOrder>() {
        @Override
        public TvodOrder createFromParcel(Parcel in) {
            return new TvodOrder(in);
        }

        @Override
        public TvodOrder[] newArray(int size) {
            return new TvodOrder[size];
        }
    };
}
