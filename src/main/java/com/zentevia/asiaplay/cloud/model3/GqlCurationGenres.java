/*
 * Wraps the main list of curation genres decoded by Gson and carries it across Parcels as a typed
 * list of GqlCurationGenre elements.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCurationGenres implements Parcelable {
    @SerializedName("main")
    public List<GqlCurationGenre> main;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.main);
    }

    public GqlCurationGenres(Parcel in) {
        // A list written as null comes back null, and each element is rebuilt through
        // GqlCurationGenre.CREATOR.
        this.main = in.createTypedArrayList(GqlCurationGenre.CREATOR);
    }

    public static final Parcelable.Creator<GqlCurationGenres> CREATOR = new Parcelable.Creator<GqlCurationGenres>() {
        @Override
        public GqlCurationGenres createFromParcel(Parcel source) {
            return new GqlCurationGenres(source);
        }

        @Override
        public GqlCurationGenres[] newArray(int size) {
            return new GqlCurationGenres[size];
        }
    };
}
