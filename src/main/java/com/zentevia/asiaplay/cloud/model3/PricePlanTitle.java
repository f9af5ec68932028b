/*
 * A Parcelable pair of strings, title and subTitle, that Gson fills by key; writeToParcel and the
 * Parcel constructor copy them in the same order, and a null in either one round-trips as null.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The title of a price plan and the line under it.
 */
public class PricePlanTitle implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("subTitle")
    public String subTitle;

    public PricePlanTitle() {
    }

    /**
     * Reads title and then subTitle to mirror writeToParcel, so change both sides together.
     */
    protected PricePlanTitle(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanTitle> CREATOR = new Creator<PricePlanTitle>() {
        @Override
        public PricePlanTitle createFromParcel(Parcel in) {
            return new PricePlanTitle(in);
        }

        @Override
        public PricePlanTitle[] newArray(int size) {
            return new PricePlanTitle[size];
        }
    };
}
