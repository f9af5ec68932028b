/*
 * Pairs a title with a float rate and parcels them as the string followed by the float.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlPlaySpeedRate implements Parcelable {
    @SerializedName("title")
    public String title;
    /**
     * Single-precision float carried unchanged through the parcel; a rate of 1.5 is exact in
     * float, while 1.1 is held as its nearest float value.
     */
    @SerializedName("rate")
    public float rate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeFloat(this.rate);
    }

    public GqlPlaySpeedRate(Parcel in) {
        this.title = in.readString();
        this.rate = in.readFloat();
    }

    public static final Creator<GqlPlaySpeedRate> CREATOR = new Creator<GqlPlaySpeedRate>() {
        @Override
        public GqlPlaySpeedRate createFromParcel(Parcel source) {
            return new GqlPlaySpeedRate(source);
        }

        @Override
        public GqlPlaySpeedRate[] newArray(int size) {
            return new GqlPlaySpeedRate[size];
        }
    };
}
