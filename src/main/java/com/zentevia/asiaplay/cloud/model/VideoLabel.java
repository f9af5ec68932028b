/*
 * Holds one label for a video, a type string plus the video id, read from JSON by Gson and passed
 * between components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Used to present single Video Label format.
 */
public class VideoLabel implements Parcelable {
    /**
     * Groups known labelType strings; LabelTypeBuffer holds the value "Buffet".
     */
    public interface Type {
        String LabelTypeTVODandSTVOD = "TVODandSTVOD",
        LabelTypeRedeemable = "TicketRedeemable",
        LabelTypeBuffer = "Buffet",
        LabelTypeOnTheHouse = "OnTheHouse";

    }

    @SerializedName("labelType")
    public String labelType;

    @SerializedName("videoId")
    public String videoId;

    @Override
    public String toString() {
        // Returns null when no type was set.
        return labelType;
    }

    public VideoLabel(Parcel in) {
        // Reads labelType then videoId, the order writeToParcel writes them.
        this.labelType = in.readString();
        this.videoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelType);
        dest.writeString(this.videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoLabel> CREATOR = new Creator<VideoLabel>() {
        @Override
        public VideoLabel createFromParcel(Parcel in) {
            return new VideoLabel(in);
        }

        @Override
        public VideoLabel[] newArray(int size) {
            return new VideoLabel[size];
        }
    };
}
