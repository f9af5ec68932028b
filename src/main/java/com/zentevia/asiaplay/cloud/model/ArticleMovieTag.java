/*
 * Carries a movie tag's name and id, which Gson reads from the JSON keys "name" and "id", and lets
 * it pass between Android components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleMovieTag implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;

    /**
     * Reads name, then id, the same order writeToParcel writes them; null strings survive because
     * Parcel's string methods accept and return null.
     */
    public ArticleMovieTag(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
    }

    public static final Parcelable.Creator<ArticleMovieTag> CREATOR
        = new Parcelable.Creator<ArticleMovieTag>() {

        // 1. Create a object of your class from parcel
        @Override
        public ArticleMovieTag createFromParcel(Parcel in) {
            return new ArticleMovieTag(in);
        }

        // 2. Create array of your class
        @Override
        public ArticleMovieTag[] newArray(int size) {
            return new ArticleMovieTag[size];
        }
    };
}
