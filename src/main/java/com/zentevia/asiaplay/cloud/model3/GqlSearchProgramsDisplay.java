/*
 * A Parcelable holder for a list of GqlProgramSummary that Gson fills by key; the list is written
 * with writeTypedList and rebuilt through the element type's CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The programs a related search result shows.
 */
public class GqlSearchProgramsDisplay implements Parcelable {
    @SerializedName("programs")
    public List<GqlProgramSummary> programs;

    public GqlSearchProgramsDisplay() {
    }

    protected GqlSearchProgramsDisplay(Parcel in) {
        // createTypedArrayList builds an ArrayList through GqlProgramSummary.CREATOR; a null list
        // written by writeTypedList comes back as null.
        programs = in.createTypedArrayList(GqlProgramSummary.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(programs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlSearchProgramsDisplay> CREATOR = new Creator<GqlSearchProgramsDisplay>() {
        @Override
        public GqlSearchProgramsDisplay createFromParcel(Parcel in) {
            return new GqlSearchProgramsDisplay(in);
        }

        @Override
        public GqlSearchProgramsDisplay[] newArray(int size) {
            return new GqlSearchProgramsDisplay[size];
        }
    };
}
