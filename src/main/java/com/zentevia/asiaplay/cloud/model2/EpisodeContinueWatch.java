/*
 * Models one episode's continue-watch log entry: ids, episode and season numbers, view and elapsed
 * time, a finished flag and a log date, all mapped from JSON by Gson. The Parcel constructor and
 * writeToParcel exchange all twelve fields in one shared order that starts with timeElapsed and
 * differs from declaration order. A field added to one of them must be added at the same position
 * in the other.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EpisodeContinueWatch implements Parcelable {
    @SerializedName("seasonId")
    public String seasonId;

    @SerializedName("playFinished")
    public boolean playFinished;

    @SerializedName("episodeId")
    public String episodeId;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("viewTime")
    public int viewTime;

    @SerializedName("seriesId")
    public String seriesId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("episodeNumber")
    public int episodeNumber;

    @SerializedName("logDate")
    public String logDate;

    @SerializedName("timeElapsed")
    public int timeElapsed;

    @SerializedName("continueWatchEpisodeId")
    public String continueWatchEpisodeId;

    @SerializedName("seasonNumber")
    public int seasonNumber;


    @Override
    public int describeContents() {
        return 0;
    }

    public EpisodeContinueWatch(Parcel parcel) {

        // Ints and strings in a Parcel carry no field name. Reading an int where a string was
        // written, or skipping one value, shifts every later field.
        timeElapsed = parcel.readInt();
        continueWatchEpisodeId = parcel.readString();
        logDate = parcel.readString();
        seasonId = parcel.readString();
        orderId = parcel.readString();
        viewTime = parcel.readInt();
        // The boolean travels as one byte. writeToParcel writes only 1 or 0, and any nonzero byte
        // reads back as true.
        playFinished = parcel.readByte() != 0;
        seasonNumber = parcel.readInt();
        episodeId = parcel.readString();
        userId = parcel.readString();
        episodeNumber = parcel.readInt();
        seriesId = parcel.readString();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeElapsed);
        dest.writeString(continueWatchEpisodeId);
        dest.writeString(logDate);
        dest.writeString(seasonId);
        dest.writeString(orderId);
        dest.writeInt(viewTime);
        dest.writeByte((byte) (playFinished ? 1 : 0));
        dest.writeInt(seasonNumber);
        dest.writeString(episodeId);
        dest.writeString(userId);
        dest.writeInt(episodeNumber);
        dest.writeString(seriesId);

    }


    public static final Creator<EpisodeContinueWatch> CREATOR = new Creator<EpisodeContinueWatch>() {
        @Override
        public EpisodeContinueWatch createFromParcel(Parcel in) {
            return new EpisodeContinueWatch(in);
        }

        @Override
        public EpisodeContinueWatch[] newArray(int size) {
            return new EpisodeContinueWatch[size];
        }
    };
}
