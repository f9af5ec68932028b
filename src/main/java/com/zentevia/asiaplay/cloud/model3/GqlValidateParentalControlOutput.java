/*
 * Holds the reply to a parental-control validation, a response-status enum and a description,
 * mapped from JSON by Gson and parcelled field by field. Its enum type differs from the one used
 * for the update result, although the layout is the same.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlValidateParentalControlOutput implements Parcelable {

    @SerializedName("status")
    public ParentalControlResponseStatus status;
    @SerializedName("description")
    public String description;


    public GqlValidateParentalControlOutput(Parcel in) {
        // The status is decoded by ParcelUtils.readEnum with the same enum class that
        // writeToParcel hands to writeEnum, and it must come before the description string.
        // Swapping these two reads would hand the enum bytes to readString.
        status = ParcelUtils.readEnum(ParentalControlResponseStatus.class, in);
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(status, dest);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlValidateParentalControlOutput> CREATOR = new Creator<GqlValidateParentalControlOutput>() {
        @Override
        public GqlValidateParentalControlOutput createFromParcel(Parcel in) {
            return new GqlValidateParentalControlOutput(in);
        }

        @Override
        public GqlValidateParentalControlOutput[] newArray(int size) {
            return new GqlValidateParentalControlOutput[size];
        }
    };
}
