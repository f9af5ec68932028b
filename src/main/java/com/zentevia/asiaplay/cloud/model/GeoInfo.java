/*
 * Country and public IP data filled by Gson, moved between components as a Parcel of three strings
 * and printed as JSON.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

public class GeoInfo implements Parcelable {

    @SerializedName("isoCode")
    public String isoCode;

    @SerializedName("countryName")
    public String countryName;

    @SerializedName("publicIp")
    public String publicIp;

    public GeoInfo() {
    }

    /**
     * Serializes with a fresh default Gson, so keys are the SerializedName names and null fields
     * are omitted: isoCode "TW" with the rest null prints {"isoCode":"TW"}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /** Parcelable */
    public GeoInfo(Parcel in) {
        // Reads isoCode, countryName and publicIp in the order writeToParcel writes them.
        isoCode = in.readString();
        countryName = in.readString();
        publicIp = in.readString();
    }

    public static final Creator<GeoInfo> CREATOR = new Creator<GeoInfo>() {
        @Override
        public GeoInfo createFromParcel(Parcel in) {
            return new GeoInfo(in);
        }

        @Override
        public GeoInfo[] newArray(int size) {
            return new GeoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(countryName);
        dest.writeString(publicIp);
    }
}
