/*
 * Wraps a single nested GqlScore so that program ratings can be parcelled. Gson fills imdb from
 * its key. writeParcelable and readParcelable nest the inner object, which parcels its own score,
 * url and year in that order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The ratings of a program; only the IMDb one is sent.
 */
public class GqlScores implements Parcelable {
    @SerializedName("imdb")
    public GqlScore imdb;

    public GqlScores() {
    }

    protected GqlScores(Parcel in) {
        // readParcelable needs a class loader to find GqlScore's CREATOR; a null imdb written by
        // writeParcelable reads back as null.
        imdb = in.readParcelable(GqlScore.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags through so the nested score is written with the same flags.
        dest.writeParcelable(imdb, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlScores> CREATOR = new Creator<GqlScores>() {
        @Override
        public GqlScores createFromParcel(Parcel in) {
            return new GqlScores(in);
        }

        @Override
        public GqlScores[] newArray(int size) {
            return new GqlScores[size];
        }
    };

    /**
     * One rating: the score, the rating page and the year it refers to.
     */
    public static class GqlScore implements Parcelable {
        @SerializedName("score")
        public double score;
        @SerializedName("url")
        public String url;
        @SerializedName("year")
        public int year;

        public GqlScore() {
        }

        /**
         * Reads a double, a string and an int in the order writeToParcel writes them; if the typed
         * reads fall out of line, every later value comes back wrong.
         */
        protected GqlScore(Parcel in) {
            score = in.readDouble();
            url = in.readString();
            year = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(score);
            dest.writeString(url);
            dest.writeInt(year);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GqlScore> CREATOR = new Creator<GqlScore>() {
            @Override
            public GqlScore createFromParcel(Parcel in) {
                return new GqlScore(in);
            }

            @Override
            public GqlScore[] newArray(int size) {
                return new GqlScore[size];
            }
        };
    }
}
