/*
 * Describes one genre in a curated listing, decoded by Gson: an id, a title object, posters, a
 * path and name-value arguments. The Parcelable methods write and read these five fields in the
 * same order. The title and posters are nested as Parcelables and the arguments go as a typed
 * list.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCurationGenre implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public GqlResourceTitle title;

    @SerializedName("posters")
    public GqlPosters posters;

    @SerializedName("path")
    public String path;

    @SerializedName("arguments")
    public List<GqlNameValuePair> arguments;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The title and posters are written with their class names, so the constructor reads them
        // back with the matching class loaders and null values stay null.
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.posters, flags);
        dest.writeString(this.path);
        dest.writeTypedList(this.arguments);
    }

    public GqlCurationGenre(Parcel in) {
        this.id = in.readString();
        this.title = in.readParcelable(GqlResourceTitle.class.getClassLoader());
        this.posters = in.readParcelable(GqlPosters.class.getClassLoader());
        this.path = in.readString();
        this.arguments = in.createTypedArrayList(GqlNameValuePair.CREATOR);
    }

    public static final Parcelable.Creator<GqlCurationGenre> CREATOR = new Parcelable.Creator<GqlCurationGenre>() {
        @Override
        public GqlCurationGenre createFromParcel(Parcel source) {
            return new GqlCurationGenre(source);
        }

        @Override
        public GqlCurationGenre[] newArray(int size) {
            return new GqlCurationGenre[size];
        }
    };
}
