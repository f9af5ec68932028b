/*
 * Describes a trailer by id, type, title, video URL and posters. Gson fills it from JSON, and the
 * Parcelable methods copy the four strings and then the nested posters in one order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Trailer information.
 */
public class GqlTrailer implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("videoUrl")
    public String videoUrl;
    /**
     * A whole GqlPosters object here, unlike the single GqlPosters.Poster used by the SEO and
     * related-program models.
     */
    @SerializedName("posters")
    public GqlPosters posters;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.videoUrl);
        // Written last through writeParcelable, so a null posters value is read back as null.
        dest.writeParcelable(this.posters, flags);
    }

    /**
     * Reads the strings in write order, then posters, using its class loader to find its CREATOR.
     */
    public GqlTrailer(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.videoUrl = in.readString();
        this.posters = in.readParcelable(GqlPosters.class.getClassLoader());
    }

    public static final Creator<GqlTrailer> CREATOR = new Creator<GqlTrailer>() {
        @Override
        public GqlTrailer createFromParcel(Parcel source) {
            return new GqlTrailer(source);
        }

        @Override
        public GqlTrailer[] newArray(int size) {
            return new GqlTrailer[size];
        }
    };
}
