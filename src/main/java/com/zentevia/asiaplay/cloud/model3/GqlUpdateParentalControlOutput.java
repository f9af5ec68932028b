/*
 * Carries the result of a parental-control update, a status enum plus description text, which Gson
 * fills from the annotated JSON keys and Android passes between components as a Parcel. The Parcel
 * constructor reads values in the same order that writeToParcel writes them, status first and then
 * description.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlUpdateParentalControlOutput implements Parcelable {

    @SerializedName("status")
    public ParentalControlStatus status;
    @SerializedName("description")
    public String description;


    public GqlUpdateParentalControlOutput(Parcel in) {
        // The enum goes through ParcelUtils in both directions, so this readEnum call must stay
        // paired with the writeEnum call in writeToParcel, because the helper decides how the enum
        // is encoded.
        status = ParcelUtils.readEnum(ParentalControlStatus.class, in);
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

    public static final Creator<GqlUpdateParentalControlOutput> CREATOR = new Creator<GqlUpdateParentalControlOutput>() {
        @Override
        public GqlUpdateParentalControlOutput createFromParcel(Parcel in) {
            return new GqlUpdateParentalControlOutput(in);
        }

        @Override
        public GqlUpdateParentalControlOutput[] newArray(int size) {
            return new GqlUpdateParentalControlOutput[size];
        }
    };
}
