/*
 * Holds one named rating as two strings, read by Gson and parcelled as name then score.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A rating of a program by one source, e.g. name "imdb_rating" and score "7.9".
 */
public class Score implements Parcelable {
    @SerializedName("name")
    public String name;
    /**
     * The score stays a string, as in "7.9", so numeric comparison needs parsing first.
     */
    @SerializedName("score")
    public String score;

    public Score() {
    }

    /**
     * Reads name then score, matching writeToParcel; the order must stay in step on both sides.
     */
    protected Score(Parcel in) {
        name = in.readString();
        score = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Score> CREATOR = new Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };
}
