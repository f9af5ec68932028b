package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pre-roll card (warning or rating): the image url and how many seconds it is shown.
 * Written as url then second; the parcel constructor reads in that order.
 */
public class CardInfo implements Parcelable {
    public String url;
    public int second;

    public CardInfo(String url, int second) {
        this.url = url;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.second);
    }

    public CardInfo(Parcel in) {
        this.url = in.readString();
        this.second = in.readInt();
    }

    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
