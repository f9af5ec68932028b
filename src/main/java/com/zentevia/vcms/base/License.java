package com.zentevia.vcms.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.vcms.model3.CPMediaInfo;

import java.util.HashMap;

/**
 * The DRM licence server of a title: its url and the headers each licence request must carry.
 * Written as url then the headers; the parcel constructor reads in that order.
 */
public class License implements Parcelable {
    public String url;
    public HashMap<String, String> extraHeaders;

    public License() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        CPMediaInfo.writeHashMapToParcel(this.extraHeaders, dest);
    }

    public License(Parcel in) {
        this.url = in.readString();
        this.extraHeaders = CPMediaInfo.readHashMapFromParcel(in);
    }

    public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator<License>() {
        @Override
        public License createFromParcel(Parcel source) {
            return new License(source);
        }

        @Override
        public License[] newArray(int size) {
            return new License[size];
        }
    };
}
