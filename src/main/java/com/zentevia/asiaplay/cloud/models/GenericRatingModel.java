/*
 * Holds an age rating code and its message and moves them through Android Parcels: writeToParcel
 * writes both strings, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The age rating of a program and its message.
 */
public class GenericRatingModel implements Parcelable {
    public String message;
    public String type;

    public GenericRatingModel() {
    }

    /**
     * Reads in writeToParcel's order, message then type; both are strings, so a mismatch would
     * silently swap them rather than fail.
     */
    protected GenericRatingModel(Parcel in) {
        message = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericRatingModel> CREATOR = new Creator<GenericRatingModel>() {
        @Override
        public GenericRatingModel createFromParcel(Parcel in) {
            return new GenericRatingModel(in);
        }

        @Override
        public GenericRatingModel[] newArray(int size) {
            return new GenericRatingModel[size];
        }
    };
}
