/*
 * Holds a resume point for one video, filled by Gson from JSON or by the three-argument
 * constructor, and passed between Android components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where the user stopped watching a video: seconds elapsed and the raw date of that log.
 */
public class ContinueWatch implements Parcelable {
    @SerializedName("videoId")
    public String videoId;
    /**
     * A primitive int, so a JSON record without timeElapsed leaves 0 rather than null.
     */
    @SerializedName("timeElapsed")
    public int timeElapsed;
    @SerializedName("logDate")
    public String logDate;

    public ContinueWatch() {
    }

    public ContinueWatch(String videoId, int timeElapsed, String logDate) {
        this.videoId = videoId;
        this.timeElapsed = timeElapsed;
        this.logDate = logDate;
    }

    /**
     * Reads videoId, timeElapsed and logDate in the order writeToParcel writes them; the int sits
     * between the two strings, so both sides must change together.
     */
    protected ContinueWatch(Parcel in) {
        videoId = in.readString();
        timeElapsed = in.readInt();
        logDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeInt(timeElapsed);
        dest.writeString(logDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContinueWatch> CREATOR = new Creator<ContinueWatch>() {
        @Override
        public ContinueWatch createFromParcel(Parcel in) {
            return new ContinueWatch(in);
        }

        @Override
        public ContinueWatch[] newArray(int size) {
            return new ContinueWatch[size];
        }
    };
}
