/*
 * Bundles the per-user data for one list entry: an order date, a purchase status, a redeem flag, a
 * record id and two nested parts. One nested part holds program status and expiry time, and the
 * other holds watch progress. Gson fills every level from the annotated keys. For parcelling, each
 * class writes its fields in one fixed order and reads them back in that order. The two nested
 * objects travel through writeParcelable and readParcelable, so each one is rebuilt by its own
 * CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.MyListPurchasedType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlUserProperties implements Parcelable {

    @SerializedName("description")
    public GqlMyListDescription description;
    @SerializedName("orderDate")
    public String orderDate;
    @SerializedName("purchasedStatus")
    public MyListPurchasedType purchasedStatus;
    @SerializedName("isRedeem")
    public boolean isRedeem;
    @SerializedName("recordId")
    public String recordId;
    @SerializedName("watchInfo")
    public GqlWatchInfo watchInfo;


    /**
     * The read order is description, orderDate, purchasedStatus, isRedeem, recordId, watchInfo,
     * which mirrors writeToParcel exactly. Inserting or moving a field on only one side would
     * shift every later value onto the wrong field. Each nested read passes its class's loader so
     * that readParcelable can resolve the class name that writeParcelable stored.
     */
    public GqlUserProperties(Parcel in) {
        description = in.readParcelable(GqlMyListDescription.class.getClassLoader());
        orderDate = in.readString();
        purchasedStatus = ParcelUtils.readEnum(MyListPurchasedType.class, in);
        // A boolean travels as one byte: true is written as 1 and read back as 1 != 0, which is
        // true. Any nonzero byte would also read as true.
        isRedeem = in.readByte() != 0;
        recordId = in.readString();
        watchInfo = in.readParcelable(GqlWatchInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name ahead of its fields and accepts
        // null. An entry without a description therefore round-trips as null without disturbing
        // orderDate.
        dest.writeParcelable(description, flags);
        dest.writeString(orderDate);
        ParcelUtils.writeEnum(purchasedStatus, dest);
        dest.writeByte((byte) (isRedeem ? 1 : 0));
        dest.writeString(recordId);
        dest.writeParcelable(watchInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlUserProperties> CREATOR = new Creator<GqlUserProperties>() {
        @Override
        public GqlUserProperties createFromParcel(Parcel in) {
            return new GqlUserProperties(in);
        }

        @Override
        public GqlUserProperties[] newArray(int size) {
            return new GqlUserProperties[size];
        }
    };

    /**
     * Both values are kept as raw strings; nothing here parses the expiry time or checks the
     * program status.
     */
    public static class GqlMyListDescription implements Parcelable {

        @SerializedName("programStatus")
        public String programStatus;
        @SerializedName("expiredTime")
        public String expiredTime;


        public GqlMyListDescription(Parcel in) {
            programStatus = in.readString();
            expiredTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(programStatus);
            dest.writeString(expiredTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GqlMyListDescription> CREATOR = new Creator<GqlMyListDescription>() {
            @Override
            public GqlMyListDescription createFromParcel(Parcel in) {
                return new GqlMyListDescription(in);
            }

            @Override
            public GqlMyListDescription[] newArray(int size) {
                return new GqlMyListDescription[size];
            }
        };
    }

    /**
     * The watched duration and record date stay as strings exactly as received. Only playFinished
     * is a typed value, and it is stored as a single byte.
     */
    public static class GqlWatchInfo implements Parcelable {

        @SerializedName("watchedDuration")
        public String watchedDuration;
        @SerializedName("recordDate")
        public String recordDate;
        @SerializedName("playFinished")
        public boolean playFinished;


        public GqlWatchInfo(Parcel in) {
            watchedDuration = in.readString();
            recordDate = in.readString();
            // The byte is read last because writeToParcel writes it after the two strings.
            playFinished = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(watchedDuration);
            dest.writeString(recordDate);
            dest.writeByte((byte) (playFinished ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GqlWatchInfo> CREATOR = new Creator<GqlWatchInfo>() {
            @Override
            public GqlWatchInfo createFromParcel(Parcel in) {
                return new GqlWatchInfo(in);
            }

            @Override
            public GqlWatchInfo[] newArray(int size) {
                return new GqlWatchInfo[size];
            }
        };
    }
}
