/*
 * Holds one page of program summaries plus a total count, as parsed from JSON, and parcels both
 * between Android components.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlPrograms implements Parcelable {
    @SerializedName("totalCount")
    public Integer totalCount;
    @SerializedName("records")
    public List<GqlProgramSummary> records;


    public GqlPrograms() {
    }

    public GqlPrograms(Parcel in) {
        // readValue and writeValue tag the value with its type, so a null count survives the round
        // trip as null, which readInt could not express.
        totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read with the summary CREATOR to match the writeTypedList call in writeToParcel.
        records = in.createTypedArrayList(GqlProgramSummary.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalCount);
        dest.writeTypedList(records);
    }

    public static final Creator<GqlPrograms> CREATOR = new Creator<GqlPrograms>() {
        @Override
        public GqlPrograms createFromParcel(Parcel in) {
            return new GqlPrograms(in);
        }

        @Override
        public GqlPrograms[] newArray(int size) {
            return new GqlPrograms[size];
        }
    };
}
