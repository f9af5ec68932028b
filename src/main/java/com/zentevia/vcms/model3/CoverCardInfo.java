/*
 * Bundles the optional warning and rating cards so they cross a Parcel as one object. Each card
 * goes through writeParcelable, which records the card's class and marks a null card, so either
 * card may be absent after reading.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cards shown before the video starts; either may be null. Written as warning then rating.
 */
public class CoverCardInfo implements Parcelable {
    public CardInfo warning;
    public CardInfo rating;

    public CoverCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.warning, flags);
        dest.writeParcelable(this.rating, flags);
    }

    public CoverCardInfo(Parcel in) {
        // Read order must match writeToParcel, warning first. CardInfo's class loader lets
        // readParcelable find the class recorded in the parcel.
        this.warning = in.readParcelable(CardInfo.class.getClassLoader());
        this.rating = in.readParcelable(CardInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CoverCardInfo> CREATOR = new Parcelable.Creator<CoverCardInfo>() {
        @Override
        public CoverCardInfo createFromParcel(Parcel source) {
            return new CoverCardInfo(source);
        }

        @Override
        public CoverCardInfo[] newArray(int size) {
            return new CoverCardInfo[size];
        }
    };
}
