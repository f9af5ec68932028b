/*
 * Carries one video's continue-watch record, made of a program type, a video id, a duration and an
 * elapsed time. Gson maps it from JSON, and it passes between Android components as a Parcelable
 * whose constructor reads the fields in the order writeToParcel writes them.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchOfVideo implements Parcelable {
    @SerializedName("programType")
    public String programType;

    @SerializedName("videoId")
    public String videoId;

    /**
     * Bound to the JSON key "duration" rather than to the field name, so renaming the field leaves
     * the mapping intact.
     */
    @SerializedName("duration")
    public int durationMinutes;

    @SerializedName("timeElapsed")
    public int timeElapsed;


    @Override
    public int describeContents() {
        return 0;
    }

    public ContinueWatchOfVideo(Parcel parcel) {
        programType = parcel.readString();
        // Reads both ints before videoId, matching writeToParcel rather than declaration order.
        durationMinutes = parcel.readInt();
        timeElapsed = parcel.readInt();
        videoId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programType);
        dest.writeInt(durationMinutes);
        dest.writeInt(timeElapsed);
        dest.writeString(videoId);
    }

    public static final Creator<ContinueWatchOfVideo> CREATOR = new Creator<ContinueWatchOfVideo>() {
        @Override
        public ContinueWatchOfVideo createFromParcel(Parcel in) {
            return new ContinueWatchOfVideo(in);
        }

        @Override
        public ContinueWatchOfVideo[] newArray(int size) {
            return new ContinueWatchOfVideo[size];
        }
    };
}
