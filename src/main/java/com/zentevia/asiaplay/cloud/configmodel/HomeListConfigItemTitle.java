/*
 * Per-language title text that Gson fills from the keys en, zh-TW and in-ID, and that can also be
 * parcelled. The Parcel holds the three strings in that same order, so writeToParcel and the
 * Parcel constructor must change together.
 */
package com.zentevia.asiaplay.cloud.configmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeListConfigItemTitle implements Parcelable {

    public static final Parcelable.Creator<HomeListConfigItemTitle> CREATOR = new Parcelable.Creator<HomeListConfigItemTitle>() {
        public HomeListConfigItemTitle createFromParcel(Parcel parcel) {
            return new HomeListConfigItemTitle(parcel);
        }

        public HomeListConfigItemTitle[] newArray(int i) {
            return new HomeListConfigItemTitle[i];
        }
    };
    @SerializedName("en")
    public String en;
    @SerializedName("zh-TW")
    public String zhTW;
    @SerializedName("in-ID")
    public String inID;

    /**
     * Must mirror writeToParcel exactly. Adding a language means adding a write and a read at the
     * same position in both.
     */
    public HomeListConfigItemTitle(Parcel parcel) {
        en = parcel.readString();
        zhTW = parcel.readString();
        inID = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(en);
        parcel.writeString(zhTW);
        parcel.writeString(inID);
    }
}
