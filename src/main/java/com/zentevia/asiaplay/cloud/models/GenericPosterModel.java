/*
 * Wraps one poster's photo address and carries it through a Parcel as a single string.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One poster image.
 */
public class GenericPosterModel implements Parcelable {
    public String photoUrl;

    public GenericPosterModel() {
    }

    /**
     * Reads the one string writeToParcel writes; a null photoUrl stays null.
     */
    protected GenericPosterModel(Parcel in) {
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Other models rebuild posters through this CREATOR, for example the posters list in
     * GenericArticleRelatedModel.
     */
    public static final Creator<GenericPosterModel> CREATOR = new Creator<GenericPosterModel>() {
        @Override
        public GenericPosterModel createFromParcel(Parcel in) {
            return new GenericPosterModel(in);
        }

        @Override
        public GenericPosterModel[] newArray(int size) {
            return new GenericPosterModel[size];
        }
    };
}
