package com.zentevia.vcms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video half of a legacy (v2) media info. No caller reads its fields, so it carries none.
 */
public class VideoInfo implements Parcelable {

    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public VideoInfo(Parcel in) {
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
