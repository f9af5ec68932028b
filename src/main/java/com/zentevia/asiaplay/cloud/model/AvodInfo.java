/*
 * Parcelable holder for a single boolean, which Gson fills from the JSON member avodFlag and which
 * crosses a Parcel as one byte.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvodInfo implements Parcelable {

    @SerializedName("avodFlag")
    public boolean avodFlag;

    public AvodInfo(Parcel in) {
        // writeToParcel stores 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        avodFlag = in.readByte() != 0;
    }

    public static final Creator<AvodInfo> CREATOR = new Creator<AvodInfo>() {
        @Override
        public AvodInfo createFromParcel(Parcel in) {
            return new AvodInfo(in);
        }

        @Override
        public AvodInfo[] newArray(int size) {
            return new AvodInfo[size];
        }
    };

    @Override
    public String toString() {
        return "AvodInfo{" +
                "avodFlag=" + avodFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (avodFlag ? 1 : 0));
    }
}
