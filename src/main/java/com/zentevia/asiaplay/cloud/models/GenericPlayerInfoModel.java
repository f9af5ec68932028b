/*
 * Holds the audio tracks, download flag, duration, video identifiers and video qualities of a
 * program's video, and carries them through a Parcel in one fixed order. The two string lists use
 * writeStringList and createStringArrayList, and the flag travels as a single byte.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the player needs to know of a program's video.
 */
public class GenericPlayerInfoModel implements Parcelable {
    public List<String> audios;
    public boolean downloadable;
    /**
     * duration is kept as a string, not a number, so any parsing is left to whoever reads it.
     */
    public String duration;
    public String videoCode;
    public String videoId;
    public List<String> videoQualities;

    public GenericPlayerInfoModel() {
    }

    protected GenericPlayerInfoModel(Parcel in) {
        audios = in.createStringArrayList();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        downloadable = in.readByte() != 0;
        duration = in.readString();
        videoCode = in.readString();
        videoId = in.readString();
        videoQualities = in.createStringArrayList();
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

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericPlayerInfoModel> CREATOR = new Creator<GenericPlayerInfoModel>() {
        @Override
        public GenericPlayerInfoModel createFromParcel(Parcel in) {
            return new GenericPlayerInfoModel(in);
        }

        @Override
        public GenericPlayerInfoModel[] newArray(int size) {
            return new GenericPlayerInfoModel[size];
        }
    };
}
