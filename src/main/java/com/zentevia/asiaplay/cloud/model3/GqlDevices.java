/*
 * Holds a page of device records with an optional total count, mapped by Gson and passed between
 * Android components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlDevices implements Parcelable {

    @SerializedName("totalCount")
    public Integer totalCount;
    @SerializedName("records")
    public List<GqlDevice> records;

    public static final Creator<GqlDevices> CREATOR = new Creator<GqlDevices>() {
        @Override
        public GqlDevices createFromParcel(Parcel in) {
            return new GqlDevices(in);
        }

        @Override
        public GqlDevices[] newArray(int size) {
            return new GqlDevices[size];
        }
    };


    /**
     * A leading presence byte lets totalCount stay null. For a totalCount of 5 the parcel holds
     * byte 1 followed by int 5, while null leaves only byte 0 and no int.
     */
    public GqlDevices(Parcel in) {
        if (in.readByte() == 0) {
            totalCount = null;
        } else {
            totalCount = in.readInt();
        }
        records = in.createTypedArrayList(GqlDevice.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (totalCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalCount);
        }
        // A records list written as null is restored as null by createTypedArrayList.
        dest.writeTypedList(records);
    }
}
