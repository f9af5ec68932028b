/*
 * Groups the poster images of one resource, each size or use held in its own nested Poster with a
 * single photo URL, plus a background color string. Gson fills the fields from JSON, and the
 * Parcelable methods copy them between components. The Parcel constructor and writeToParcel visit
 * the seven Poster fields and then the color in one fixed order. Each Poster is written with
 * writeParcelable, which also records its class name so that readParcelable can find Poster's
 * CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlPosters implements Parcelable {
    @SerializedName("extraLarge")
    public Poster extraLarge;
    @SerializedName("homeKeyVisual")
    public Poster homeKeyVisual;
    @SerializedName("keyVisual")
    public Poster keyVisual;
    @SerializedName("large")
    public Poster large;
    @SerializedName("medium")
    public Poster medium;
    @SerializedName("small")
    public Poster small;
    @SerializedName("thumbnail")
    public Poster thumbnail;
    @SerializedName("backgroundColor")
    public String backgroundColor;


    public GqlPosters() {
    }

    public GqlPosters(Parcel in) {
        // The class loader of Poster lets readParcelable resolve the recorded class name, and a
        // field that was written as null comes back as null.
        extraLarge = in.readParcelable(Poster.class.getClassLoader());
        homeKeyVisual = in.readParcelable(Poster.class.getClassLoader());
        keyVisual = in.readParcelable(Poster.class.getClassLoader());
        large = in.readParcelable(Poster.class.getClassLoader());
        medium = in.readParcelable(Poster.class.getClassLoader());
        small = in.readParcelable(Poster.class.getClassLoader());
        thumbnail = in.readParcelable(Poster.class.getClassLoader());
        // The color string comes after all seven posters, so it must stay last here and in
        // writeToParcel.
        backgroundColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(extraLarge, flags);
        dest.writeParcelable(homeKeyVisual, flags);
        dest.writeParcelable(keyVisual, flags);
        dest.writeParcelable(large, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(small, flags);
        dest.writeParcelable(thumbnail, flags);
        dest.writeString(backgroundColor);
    }

    public static final Creator<GqlPosters> CREATOR = new Creator<GqlPosters>() {
        @Override
        public GqlPosters createFromParcel(Parcel in) {
            return new GqlPosters(in);
        }

        @Override
        public GqlPosters[] newArray(int size) {
            return new GqlPosters[size];
        }
    };

    /**
     * One image reference that carries only its URL string and parcels itself, so it can be nested
     * in GqlPosters or sent on its own.
     */
    public static class Poster implements Parcelable {
        @SerializedName("photoUrl")
        public String photoUrl;

        /**
         * The only constructor outside the parcel one needs the URL up front, whereas the outer
         * class has an empty constructor.
         */
        public Poster(String p_photoUrl) {
            photoUrl = p_photoUrl;
        }

        public Poster(Parcel in) {
            photoUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(photoUrl);
        }

        public static final Creator<Poster> CREATOR = new Creator<Poster>() {
            @Override
            public Poster createFromParcel(Parcel in) {
                return new Poster(in);
            }

            @Override
            public Poster[] newArray(int size) {
                return new Poster[size];
            }
        };
    }
}
