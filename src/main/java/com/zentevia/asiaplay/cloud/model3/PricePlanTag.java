/*
 * Holds one price-plan label made of a message and a nested theme. It is used both alone and
 * inside lists of PricePlanDescriptions, and is parcelled as a string followed by the theme
 * object.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PricePlanTag implements Parcelable {

    @SerializedName("message")
    public String message;
    /**
     * The JSON key is theme, while the field name is pricePlanTagTheme.
     */
    @SerializedName("theme")
    public PricePlanTagTheme pricePlanTagTheme;


    public PricePlanTag(Parcel in) {
        message = in.readString();
        // The theme is read through writeParcelable's stored class name, so the PricePlanTagTheme
        // loader is passed. A null theme written this way reads back as null.
        pricePlanTagTheme = in.readParcelable(PricePlanTagTheme.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeParcelable(pricePlanTagTheme, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanTag> CREATOR = new Creator<PricePlanTag>() {
        @Override
        public PricePlanTag createFromParcel(Parcel in) {
            return new PricePlanTag(in);
        }

        @Override
        public PricePlanTag[] newArray(int size) {
            return new PricePlanTag[size];
        }
    };
}
