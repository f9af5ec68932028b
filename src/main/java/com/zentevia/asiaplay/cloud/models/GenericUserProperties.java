/*
 * Groups a description, order date, purchase status, redeem flag, record id and watch info, and
 * carries them through Parcel. The outer writer nests GenericMyListDescription and
 * GenericWatchInfo with writeParcelable, and the reader restores them with their own class
 * loaders. In each of the three classes, the Parcel constructor reads fields back in exactly the
 * order its writeToParcel wrote them, so the two methods must change together. The two nested
 * classes have only a Parcel constructor, so they can be created only while reading a parcel.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.MyListPurchasedType;

import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GenericUserProperties implements Parcelable {
    public GenericMyListDescription description;
    public String orderDate;
    public MyListPurchasedType purchasedStatus;
    public boolean isRedeem;
    public String recordId;
    public GenericWatchInfo watchInfo;

    /**
     * Leaves the references null and isRedeem false.
     */
    public GenericUserProperties() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.description, flags);
        dest.writeString(this.orderDate);
        // Must stay paired with ParcelUtils.readEnum at the same position in the constructor.
        ParcelUtils.writeEnum(this.purchasedStatus, dest);
        // Written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isRedeem ? (byte) 1 : (byte) 0);
        dest.writeString(this.recordId);
        dest.writeParcelable(this.watchInfo, flags);
    }

    /**
     * Reads the fields in writeToParcel's order. A description or watchInfo that was written as
     * null comes back null.
     */
    public GenericUserProperties(Parcel in) {
        this.description = in.readParcelable(GenericMyListDescription.class.getClassLoader());
        this.orderDate = in.readString();
        this.purchasedStatus = ParcelUtils.readEnum(MyListPurchasedType.class, in);
        this.isRedeem = in.readByte() != 0;
        this.recordId = in.readString();
        this.watchInfo = in.readParcelable(GenericWatchInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<GenericUserProperties> CREATOR = new Parcelable.Creator<GenericUserProperties>() {
        @Override
        public GenericUserProperties createFromParcel(Parcel source) {
            return new GenericUserProperties(source);
        }

        @Override
        public GenericUserProperties[] newArray(int size) {
            return new GenericUserProperties[size];
        }
    };

    /**
     * Two strings, written and read in the order programStatus then expiredTime. The only
     * constructor takes a Parcel.
     */
    public static class GenericMyListDescription implements Parcelable {
        public String programStatus;
        public String expiredTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.programStatus);
            dest.writeString(this.expiredTime);
        }

        public GenericMyListDescription(Parcel in) {
            this.programStatus = in.readString();
            this.expiredTime = in.readString();
        }

        public static final Parcelable.Creator<GenericMyListDescription> CREATOR = new Parcelable.Creator<GenericMyListDescription>() {
            @Override
            public GenericMyListDescription createFromParcel(Parcel source) {
                return new GenericMyListDescription(source);
            }

            @Override
            public GenericMyListDescription[] newArray(int size) {
                return new GenericMyListDescription[size];
            }
        };
    }

    /**
     * Written field by field in the same order its constructor reads them: watchedDuration,
     * recordDate, then playFinished as a 0 or 1 byte.
     */
    public static class GenericWatchInfo implements Parcelable {
       public String watchedDuration;
       public String recordDate;
        public boolean playFinished;

        public GenericWatchInfo(Parcel in) {
            this.watchedDuration = in.readString();
            this.recordDate = in.readString();
            this.playFinished = in.readByte() != 0;
        }

        public static final Parcelable.Creator<GenericWatchInfo> CREATOR = new Parcelable.Creator<GenericWatchInfo>() {
            @Override
            public GenericWatchInfo createFromParcel(Parcel source) {
                return new GenericWatchInfo(source);
            }

            @Override
            public GenericWatchInfo[] newArray(int size) {
                return new GenericWatchInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.watchedDuration);
            dest.writeString(this.recordDate);
            dest.writeByte(this.playFinished ? (byte) 1 : (byte) 0);
        }
    }
}
