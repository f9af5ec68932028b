/*
 * Holds a title and message pair, readable through the public fields or the title() and message()
 * accessors, and parcelable so it can travel inside other Parcelable objects.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The title and message of a feature the app turns off at start (shown instead of the feature).
 */
public class InitializedFeatureInfo implements Parcelable {
    public String title;
    public String message;

    public InitializedFeatureInfo() {
    }

    public String title() {
        return title;
    }

    public String message() {
        return message;
    }

    /**
     * Reads title then message, matching writeToParcel; either may be null, since Parcel strings
     * carry null through.
     */
    protected InitializedFeatureInfo(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public static final Creator<InitializedFeatureInfo> CREATOR = new Creator<InitializedFeatureInfo>() {
        @Override
        public InitializedFeatureInfo createFromParcel(Parcel in) {
            return new InitializedFeatureInfo(in);
        }

        @Override
        public InitializedFeatureInfo[] newArray(int size) {
            return new InitializedFeatureInfo[size];
        }
    };
}
