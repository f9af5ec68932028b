/*
 * Parcelable pair of a VideoInfo and a LicenseInfo, so both travel together in one Parcel and come
 * back in the same order.
 */
package com.zentevia.vcms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LegacyMediaInfo implements Parcelable {

    public VideoInfo videoInfo;
    public LicenseInfo licenseInfo;

    public LegacyMediaInfo() {
    }

    @Override
    public String toString() {
        return "LegacyMediaInfo{" +
                "videoInfo=" + videoInfo +
                ", licenseInfo=" + licenseInfo +
                '}';
    }

    /*
     * ---Parcelable---
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order of the reads in LegacyMediaInfo(Parcel). Either
        // field may be null, because writeParcelable records a null marker.
        dest.writeParcelable(videoInfo, flags);
        dest.writeParcelable(licenseInfo, flags);
    }

    public LegacyMediaInfo(Parcel in) {
        // Each nested object is read with its own class's loader so that the framework can resolve
        // that type's CREATOR.
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        licenseInfo = in.readParcelable(LicenseInfo.class.getClassLoader());
    }

    public static final Creator<LegacyMediaInfo> CREATOR = new Creator<LegacyMediaInfo>() {
        @Override
        public LegacyMediaInfo createFromParcel(Parcel in) {
            return new LegacyMediaInfo(in);
        }

        @Override
        public LegacyMediaInfo[] newArray(int size) {
            return new LegacyMediaInfo[size];
        }
    };
}
