/*
 * Holds search-engine metadata for a page: a title, content text, a poster and a keyword string.
 * Gson maps it from JSON, and it moves between Android components as a Parcelable whose
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * SEO specific information.
 */
public class GqlSeoInfo implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("poster")
    public GqlPosters.Poster poster;
    @SerializedName("keyword")
    public String keyword;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The poster sits between two strings in the stream, so its position must match the read
        // in the constructor.
        dest.writeParcelable(this.poster, flags);
        dest.writeString(this.keyword);
    }

    /**
     * Rebuilds an instance through CREATOR; a missing poster comes back as null.
     */
    public GqlSeoInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.poster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        this.keyword = in.readString();
    }

    public static final Creator<GqlSeoInfo> CREATOR = new Creator<GqlSeoInfo>() {
        @Override
        public GqlSeoInfo createFromParcel(Parcel source) {
            return new GqlSeoInfo(source);
        }

        @Override
        public GqlSeoInfo[] newArray(int size) {
            return new GqlSeoInfo[size];
        }
    };
}
