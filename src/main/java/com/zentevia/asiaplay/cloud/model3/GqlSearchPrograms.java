/*
 * Holds one page of program search results: a total count, the summary records and a related
 * block. Gson builds it from JSON, and it crosses Android components as a Parcelable whose read
 * order matches its write order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Search result of programs.
 */
public class GqlSearchPrograms implements Parcelable {
    /**
     * Boxed so that an absent count stays null instead of turning into zero.
     */
    @SerializedName("totalCount")
    public Integer totalCount;
    @SerializedName("records")
    public List<GqlProgramSummary> records;
    @SerializedName("related")
    public GqlSearchProgramsRelated related;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel cannot hold a null int, so a presence byte comes first. A null count writes
        // only 0, while a count of 42 writes 1 followed by 42.
        if (this.totalCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.totalCount);
        }
        // writeTypedList marks a null list, so createTypedArrayList restores it as null rather
        // than as an empty list.
        dest.writeTypedList(this.records);
        dest.writeParcelable(this.related, flags);
    }

    public GqlSearchPrograms(Parcel in) {
        // Reads the presence byte before deciding whether an int follows; skipping that check
        // would misalign every later read.
        if (in.readByte() == 0) {
            this.totalCount = null;
        } else {
            this.totalCount = in.readInt();
        }
        this.records = in.createTypedArrayList(GqlProgramSummary.CREATOR);
        this.related = in.readParcelable(GqlSearchProgramsRelated.class.getClassLoader());
    }

    public static final Creator<GqlSearchPrograms> CREATOR = new Creator<GqlSearchPrograms>() {
        @Override
        public GqlSearchPrograms createFromParcel(Parcel source) {
            return new GqlSearchPrograms(source);
        }

        @Override
        public GqlSearchPrograms[] newArray(int size) {
            return new GqlSearchPrograms[size];
        }
    };
}
