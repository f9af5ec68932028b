package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exclusivity entry of a video; only the presence of entries is read (it tags the video
 * "Exclusive").
 */
public class ExclusiveInfo implements Parcelable {
    public ExclusiveInfo() {
    }

    protected ExclusiveInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExclusiveInfo> CREATOR = new Creator<ExclusiveInfo>() {
        @Override
        public ExclusiveInfo createFromParcel(Parcel in) {
            return new ExclusiveInfo(in);
        }

        @Override
        public ExclusiveInfo[] newArray(int size) {
            return new ExclusiveInfo[size];
        }
    };
}
