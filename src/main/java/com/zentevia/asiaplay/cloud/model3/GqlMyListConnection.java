/*
 * Holds a page of program summaries that Gson parses, together with a total count, and parcels it
 * as a long followed by a typed list.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlMyListConnection implements Parcelable {

    @SerializedName("totalCount")

    public long totalCount;

    @SerializedName("records")

    public List<GqlMyListProgramSummary> records;

    /**
     * createTypedArrayList rebuilds each element through the summary's CREATOR and returns null
     * when a null list was written, so records can be null after the round trip.
     */
    public GqlMyListConnection(Parcel in) {
        totalCount = in.readLong();
        records = in.createTypedArrayList(GqlMyListProgramSummary.CREATOR);
    }

    public static final Creator<GqlMyListConnection> CREATOR = new Creator<GqlMyListConnection>() {
        @Override
        public GqlMyListConnection createFromParcel(Parcel in) {
            return new GqlMyListConnection(in);
        }

        @Override
        public GqlMyListConnection[] newArray(int size) {
            return new GqlMyListConnection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalCount);
        // writeTypedList writes the list size, then each element, so the constructor must read the
        // count first and the records second.
        dest.writeTypedList(records);
    }
}
