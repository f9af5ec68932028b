/*
 * A Parcelable set of four colour strings for a plan tag. Gson fills them by key, and the parcel
 * copies them in one fixed order: fontColor, backgroundColor, borderColor, bolderColor.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The colours of a price plan tag, as colour strings (bolderColor is the server's spelling of the border weight colour).
 */
public class PricePlanTagTheme implements Parcelable {
    @SerializedName("fontColor")
    public String fontColor;
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("borderColor")
    public String borderColor;
    /**
     * borderColor and bolderColor are distinct keys and distinct fields; both are kept and both
     * are parcelled.
     */
    @SerializedName("bolderColor")
    public String bolderColor;

    public PricePlanTagTheme() {
    }

    /**
     * Four readString calls in a row; because every field is a string, any mismatch with
     * writeToParcel's order swaps colours silently instead of failing.
     */
    protected PricePlanTagTheme(Parcel in) {
        fontColor = in.readString();
        backgroundColor = in.readString();
        borderColor = in.readString();
        bolderColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontColor);
        dest.writeString(backgroundColor);
        dest.writeString(borderColor);
        dest.writeString(bolderColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanTagTheme> CREATOR = new Creator<PricePlanTagTheme>() {
        @Override
        public PricePlanTagTheme createFromParcel(Parcel in) {
            return new PricePlanTagTheme(in);
        }

        @Override
        public PricePlanTagTheme[] newArray(int size) {
            return new PricePlanTagTheme[size];
        }
    };
}
