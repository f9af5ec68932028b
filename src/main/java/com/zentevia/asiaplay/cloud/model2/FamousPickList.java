/*
 * Groups genres into a main list and a sub list, taken from the JSON keys "Main" and "Sub". Both
 * lists pass through Android Parcels as typed lists rebuilt with Genre.CREATOR.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.Genre;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FamousPickList implements Parcelable {

    @SerializedName("Main")
    public List<Genre> mainGenre;

    @SerializedName("Sub")
    public List<Genre> subGenre;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mainGenre);
        dest.writeTypedList(subGenre);
    }

    public FamousPickList(Parcel in) {
        // The main list must be read first because writeToParcel writes it first. Each list is
        // length-prefixed, and a null list round-trips as null.
        mainGenre = in.createTypedArrayList(Genre.CREATOR);
        subGenre = in.createTypedArrayList(Genre.CREATOR);
    }

    public static final Creator<FamousPickList> CREATOR = new Creator<FamousPickList>() {
        @Override
        public FamousPickList createFromParcel(Parcel in) {
            return new FamousPickList(in);
        }

        @Override
        public FamousPickList[] newArray(int size) {
            return new FamousPickList[size];
        }
    };
}
