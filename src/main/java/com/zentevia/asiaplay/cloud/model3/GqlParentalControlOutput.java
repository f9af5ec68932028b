/*
 * Lets the parental-control status read from the status key be passed between components as a
 * Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

/**
 * Carries only a parental-control status. Its parcel holds nothing but that one enum, written by
 * ParcelUtils.
 */
public class GqlParentalControlOutput implements Parcelable {
    @SerializedName("status")
    public ParentalControlStatus status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads this back with ParcelUtils.readEnum for ParentalControlStatus; the
        // two calls must stay paired, since nothing else is in this parcel.
        ParcelUtils.writeEnum(this.status, dest);
    }

    public GqlParentalControlOutput(Parcel in) {
        this.status = ParcelUtils.readEnum(ParentalControlStatus.class, in);
    }

    /**
     * CREATOR rebuilds the object through the Parcel constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<GqlParentalControlOutput> CREATOR = new Creator<GqlParentalControlOutput>() {
        @Override
        public GqlParentalControlOutput createFromParcel(Parcel source) {
            return new GqlParentalControlOutput(source);
        }

        @Override
        public GqlParentalControlOutput[] newArray(int size) {
            return new GqlParentalControlOutput[size];
        }
    };
}
