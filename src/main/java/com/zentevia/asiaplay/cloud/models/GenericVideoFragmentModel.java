/*
 * Holds the start and end time of one video segment and parcels them as two longs, start first.
 * The Parcel constructor must read in the same order that writeToParcel writes. Neither the units
 * nor the order of start and end are checked here.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericVideoFragmentModel implements Parcelable {
    /**
     * 片段起始时间
     */
    public long startTime;
    /**
     * 片段终止时间
     */
    public long endTime;

    public GenericVideoFragmentModel() {
    }

    @Override
    public String toString() {
        // A fresh instance prints GenericVideoFragmentModel{startTime=0, endTime=0}.
        return "GenericVideoFragmentModel{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two 8-byte longs, start first. The constructor reads them in the same order, so swapping
        // them on only one side would swap the times.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public GenericVideoFragmentModel(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Parcelable.Creator<GenericVideoFragmentModel> CREATOR = new Parcelable.Creator<GenericVideoFragmentModel>() {
        @Override
        public GenericVideoFragmentModel createFromParcel(Parcel source) {
            return new GenericVideoFragmentModel(source);
        }

        @Override
        public GenericVideoFragmentModel[] newArray(int size) {
            return new GenericVideoFragmentModel[size];
        }
    };
}
