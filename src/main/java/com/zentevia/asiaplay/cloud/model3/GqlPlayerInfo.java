/*
 * Holds the player details of one video as parsed from JSON by Gson, and lets them travel between
 * Android components as a Parcelable. A parcel stores values without names, so the Parcel
 * constructor and writeToParcel must handle the six fields in the same order. CREATOR is what the
 * platform calls to rebuild an instance.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlPlayerInfo implements Parcelable {
    @SerializedName("audios")
    public List<String> audios;
    @SerializedName("downloadable")
    public boolean downloadable;
    @SerializedName("duration")
    public String duration;
    @SerializedName("videoCode")
    public String videoCode;
    @SerializedName("videoId")
    public String videoId;
    @SerializedName("videoQualities")
    public List<String> videoQualities;


    public GqlPlayerInfo() {
    }

    public GqlPlayerInfo(Parcel in) {
        // createStringArrayList returns null when a null list was written, so a missing array
        // stays null rather than becoming empty.
        audios = in.createStringArrayList();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        downloadable = in.readByte() != 0;
        duration = in.readString();
        videoCode = in.readString();
        videoId = in.readString();
        videoQualities = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(audios);
        dest.writeByte((byte) (downloadable ? 1 : 0));
        dest.writeString(duration);
        dest.writeString(videoCode);
        dest.writeString(videoId);
        dest.writeStringList(videoQualities);
    }

    public static final Creator<GqlPlayerInfo> CREATOR = new Creator<GqlPlayerInfo>() {
        @Override
        public GqlPlayerInfo createFromParcel(Parcel in) {
            return new GqlPlayerInfo(in);
        }

        @Override
        public GqlPlayerInfo[] newArray(int size) {
            return new GqlPlayerInfo[size];
        }
    };
}
