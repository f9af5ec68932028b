/*
 * Pairs a label with a ttl string, both filled by Gson from the annotated keys, and parcels them
 * as two strings.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlLabelPricePlansConfiguration implements Parcelable {

    @SerializedName("ttl")

    public String ttl;

    @SerializedName("label")

    public String label;


    /**
     * Reads label before ttl to match writeToParcel rather than the field declaration order;
     * changing only one side would swap the two values.
     */
    public GqlLabelPricePlansConfiguration(Parcel in) {
        label = in.readString();
        ttl = in.readString();
    }

    public static final Creator<GqlLabelPricePlansConfiguration> CREATOR = new Creator<GqlLabelPricePlansConfiguration>() {
        @Override
        public GqlLabelPricePlansConfiguration createFromParcel(Parcel in) {
            return new GqlLabelPricePlansConfiguration(in);
        }

        @Override
        public GqlLabelPricePlansConfiguration[] newArray(int size) {
            return new GqlLabelPricePlansConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(ttl);
    }
}
