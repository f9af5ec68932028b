/*
 * Per-language subtitle text that Gson fills from JSON and that can be passed between Android
 * components as a Parcel. The three strings go into the Parcel in the fixed order en, zh-TW,
 * in-ID. The constructor and writeToParcel must keep that order in step.
 */
package com.zentevia.asiaplay.cloud.configmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeListConfigItemSubtitle implements Parcelable {

    public static final Parcelable.Creator<HomeListConfigItemSubtitle> CREATOR = new Parcelable.Creator<HomeListConfigItemSubtitle>() {
        @Override
        public HomeListConfigItemSubtitle createFromParcel(Parcel parcel) {
            return new HomeListConfigItemSubtitle(parcel);
        }

        @Override
        public HomeListConfigItemSubtitle[] newArray(int i) {
            return new HomeListConfigItemSubtitle[i];
        }
    };
    @SerializedName("en")
    public String en;
    @SerializedName("zh-TW")
    public String zhTW;
    @SerializedName("in-ID")
    public String inID;

    /**
     * Reads back in the order writeToParcel wrote. Swapping two reads would put, say, the zh-TW
     * text into en. A null written by writeString reads back as null.
     */
    public HomeListConfigItemSubtitle(Parcel parcel) {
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
