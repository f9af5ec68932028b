/*
 * Holds two URL strings from the server, a portal URL and a WebCMS asset URL. Gson maps them from
 * JSON, and the object is passed around as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * External web service paths, such as WebCMS.
 */
public class GqlSites implements Parcelable {
    @SerializedName("portalUrl")
    public String portalUrl;
    @SerializedName("webcmsAssetUrl")
    public String webcmsAssetUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the constructor reads portalUrl first, so swapping these writes would
        // swap the two URLs on the receiving side.
        dest.writeString(this.portalUrl);
        dest.writeString(this.webcmsAssetUrl);
    }

    /**
     * Null strings written above come back as null.
     */
    public GqlSites(Parcel in) {
        this.portalUrl = in.readString();
        this.webcmsAssetUrl = in.readString();
    }

    public static final Creator<GqlSites> CREATOR = new Creator<GqlSites>() {
        @Override
        public GqlSites createFromParcel(Parcel source) {
            return new GqlSites(source);
        }

        @Override
        public GqlSites[] newArray(int size) {
            return new GqlSites[size];
        }
    };
}
