/*
 * One intro segment of a video: a type string plus start and end times, read from JSON by Gson
 * through the SerializedName keys. It is parcelled as a string and two ints, in the order the
 * Parcel constructor reads them back.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Intro	fields	介紹
 */
public class VideoIntro implements Parcelable {
    @SerializedName("introType")
    public String introType;
    @SerializedName("startTime")
    public int startTime;
    @SerializedName("endTime")
    public int endTime;

    /**
     * Reads introType, startTime and endTime in writeToParcel's order; swapping the two ints would
     * swap start and end without any error.
     */
    public VideoIntro(Parcel in) {
        introType = in.readString();
        startTime = in.readInt();
        endTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(introType);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoIntro> CREATOR = new Creator<VideoIntro>() {
        @Override
        public VideoIntro createFromParcel(Parcel in) {
            return new VideoIntro(in);
        }

        @Override
        public VideoIntro[] newArray(int size) {
            return new VideoIntro[size];
        }
    };
}
