/*
 * Holds two on/off switches read from JSON, hp2Enabled and vcmsEnabled. Each switch is parcelled
 * as a single byte, in declaration order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlWatchlogConfigurations implements Parcelable {

    @SerializedName("hp2Enabled")
    public boolean hp2Enabled;
    @SerializedName("vcmsEnabled")
    public boolean vcmsEnabled;


    public GqlWatchlogConfigurations(Parcel in) {
        // Each flag is one byte, with true written as 1 and false as 0. The value is read back as
        // byte != 0, so the flags must be read hp2Enabled first.
        hp2Enabled = in.readByte() != 0;
        vcmsEnabled = in.readByte() != 0;
    }

    @Override
    public String toString() {
        // For hp2Enabled true and vcmsEnabled false this yields
        // "GqlWatchlogConfigurations{hp2Enabled= true, vcmsEnabled= false}", with a space after
        // each equals sign.
        return "GqlWatchlogConfigurations{" +
                "hp2Enabled= " + hp2Enabled +
                ", vcmsEnabled= " + vcmsEnabled +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hp2Enabled ? 1 : 0));
        dest.writeByte((byte) (vcmsEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlWatchlogConfigurations> CREATOR = new Creator<GqlWatchlogConfigurations>() {
        @Override
        public GqlWatchlogConfigurations createFromParcel(Parcel in) {
            return new GqlWatchlogConfigurations(in);
        }

        @Override
        public GqlWatchlogConfigurations[] newArray(int size) {
            return new GqlWatchlogConfigurations[size];
        }
    };
}
