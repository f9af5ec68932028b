/*
 * Holds one drawer entry: the ids of a video, episode, series and season, plus a showOnList flag.
 * Gson fills it from JSON, and it is copied across Android Parcels.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * My drawer response
 */

public class MyDrawerProgramQueryResult implements Parcelable {
    @SerializedName("videoId")
    public String videoId;

    @SerializedName("episodeId")
    public String episodeId;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("seasonId")
    public String seasonId;

    /**
     * Unlike the id fields this one is package-private, so only code in this package reads it
     * directly. Gson still fills it from "showOnList" by reflection.
     */
    @SerializedName("showOnList")
    boolean showOnList;

    @Override
    public int describeContents() {
        return 0;
    }

    public MyDrawerProgramQueryResult(Parcel parcel) {
        // Reads videoId, seriesId, seasonId and episodeId in the order writeToParcel writes them,
        // which differs from declaration order. The flag follows as one byte, and any nonzero
        // value means true.
        videoId = parcel.readString();
        seriesId = parcel.readString();
        seasonId = parcel.readString();
        episodeId = parcel.readString();
        showOnList = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(seriesId);
        dest.writeString(seasonId);
        dest.writeString(episodeId);
        dest.writeByte((byte) (showOnList ? 1 : 0));
    }


    public static final Creator<MyDrawerProgramQueryResult> CREATOR = new Creator<MyDrawerProgramQueryResult>() {
        @Override
        public MyDrawerProgramQueryResult createFromParcel(Parcel in) {
            return new MyDrawerProgramQueryResult(in);
        }

        @Override
        public MyDrawerProgramQueryResult[] newArray(int size) {
            return new MyDrawerProgramQueryResult[size];
        }
    };
}
