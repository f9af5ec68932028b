/*
 * Holds one season's continue-watch data: the season id, its number and a list of per-episode
 * entries. Gson fills it from JSON through the SerializedName keys, and it moves between
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SeasonContinueWatch implements Parcelable{

    @SerializedName("seasonId")
    public String seasonId;
    @SerializedName("episodeList")
    public List<EpisodeContinueWatch> episodeList = null;
    @SerializedName("seasonNumber")
    public int seasonNumber;

    /**
     * Reads the id, the episode list and the season number in the order writeToParcel writes them.
     */
    public SeasonContinueWatch(Parcel in) {
        seasonId = in.readString();
        episodeList = in.createTypedArrayList(EpisodeContinueWatch.CREATOR);
        seasonNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seasonId);
        dest.writeTypedList(episodeList);
        dest.writeInt(seasonNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeasonContinueWatch> CREATOR = new Creator<SeasonContinueWatch>() {
        @Override
        public SeasonContinueWatch createFromParcel(Parcel in) {
            return new SeasonContinueWatch(in);
        }

        @Override
        public SeasonContinueWatch[] newArray(int size) {
            return new SeasonContinueWatch[size];
        }
    };
}
