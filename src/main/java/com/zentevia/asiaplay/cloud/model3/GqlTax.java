/*
 * Holds a tax rate, a tax amount and a description. Gson maps it from JSON, and it is sent through
 * a Parcel as two floats followed by a string.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Tax rate, amount and description.
 */
public class GqlTax implements Parcelable {
    /**
     * float keeps single precision, so a JSON value such as 0.1 is stored as the nearest float.
     * Both numbers are 0 when absent.
     */
    @SerializedName("taxRate")
    public float taxRate;
    @SerializedName("taxAmount")
    public float taxAmount;
    @SerializedName("description")
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Rate comes before amount; the constructor reads the floats in this order and would swap
        // them otherwise.
        dest.writeFloat(this.taxRate);
        dest.writeFloat(this.taxAmount);
        dest.writeString(this.description);
    }

    /**
     * Reads the two floats and then the description, in the order written above.
     */
    public GqlTax(Parcel in) {
        this.taxRate = in.readFloat();
        this.taxAmount = in.readFloat();
        this.description = in.readString();
    }

    public static final Creator<GqlTax> CREATOR = new Creator<GqlTax>() {
        @Override
        public GqlTax createFromParcel(Parcel source) {
            return new GqlTax(source);
        }

        @Override
        public GqlTax[] newArray(int size) {
            return new GqlTax[size];
        }
    };
}
