/*
 * Holds a series' continue-watch state as Gson maps it from JSON: a program type, a series id, the
 * last episode and season strings, and a list of SeasonContinueWatch entries. The public
 * no-argument constructor builds an empty instance. The Parcel constructor and writeToParcel move
 * the same five values across Android Parcels in one fixed order.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchOfSeries implements Parcelable {
    public ContinueWatchOfSeries() {

    }

    @SerializedName("programType")
    public String programType;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("lastEpisode")
    public String lastEpisode;

    @SerializedName("lastSeason")
    public String lastSeason;

    /**
     * Stays null when the JSON has no "seansonList" key. writeList and readArrayList carry a null
     * list through the Parcel as null.
     */
    @SerializedName("seansonList")
    public List<SeasonContinueWatch> seansonList = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is programType, lastEpisode, lastSeason, seriesId, seansonList, which is not declaration
        // order. The Parcel constructor must read in exactly this order, or the strings land in
        // the wrong fields.
        dest.writeString(programType);
        dest.writeString(lastEpisode);
        dest.writeString(lastSeason);
        dest.writeString(seriesId);
        dest.writeList(seansonList);
    }


    public ContinueWatchOfSeries(Parcel parcel) {

        programType = parcel.readString();
        lastEpisode = parcel.readString();
        lastSeason = parcel.readString();
        seriesId = parcel.readString();
        // readArrayList rebuilds each element with the class loader of SeasonContinueWatch and
        // returns the list as an ArrayList.
        seansonList = parcel.readArrayList(SeasonContinueWatch.class.getClassLoader());

    }

    public static final Creator<ContinueWatchOfSeries> CREATOR = new Creator<ContinueWatchOfSeries>() {
        @Override
        public ContinueWatchOfSeries createFromParcel(Parcel in) {
            return new ContinueWatchOfSeries(in);
        }

        @Override
        public ContinueWatchOfSeries[] newArray(int size) {
            return new ContinueWatchOfSeries[size];
        }
    };
}
