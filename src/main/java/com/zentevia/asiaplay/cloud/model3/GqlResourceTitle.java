/*
 * Holds the titles of one resource in several forms, plus SEO data, as parsed from JSON. The
 * fields are copied through a Parcel in one fixed order so the object can move between Android
 * components.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlResourceTitle implements Parcelable {
    @SerializedName("local")
    public String local;
    /**
     * The JSON key short is a reserved word in Java, so the field takes another name and
     * SerializedName maps the key to it.
     */
    @SerializedName("short")
    public String shortTitle;
    @SerializedName("eng")
    public String eng;
    @SerializedName("type")
    public String type;
    @SerializedName("seo")
    public GqlSeoInfo seo;
    @SerializedName("playing")
    public String playing;


    public GqlResourceTitle() {
    }

    public GqlResourceTitle(Parcel in) {
        local = in.readString();
        shortTitle = in.readString();
        eng = in.readString();
        type = in.readString();
        // The SEO data is a nested Parcelable placed between the plain strings, and its position
        // here must match writeToParcel.
        seo = in.readParcelable(GqlSeoInfo.class.getClassLoader());
        playing = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(local);
        dest.writeString(shortTitle);
        dest.writeString(eng);
        dest.writeString(type);
        dest.writeParcelable(seo, flags);
        dest.writeString(playing);
    }

    public static final Creator<GqlResourceTitle> CREATOR = new Creator<GqlResourceTitle>() {
        @Override
        public GqlResourceTitle createFromParcel(Parcel in) {
            return new GqlResourceTitle(in);
        }

        @Override
        public GqlResourceTitle[] newArray(int size) {
            return new GqlResourceTitle[size];
        }
    };
}
