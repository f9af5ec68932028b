/*
 * Holds one order read by Gson and passed between Android components as a Parcelable; its nested
 * TvodOrder is parcelled along with it.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An order that gives the user a video: its dates (raw strings), its type (an "SVOD" type or
 * TVOD), whether it came from a redemption, and for TVOD the watch window.
 */
public class PurchasedOrder implements Parcelable {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderType")
    public String orderType;
    @SerializedName("orderDate")
    public String orderDate;
    @SerializedName("orderEndDate")
    public String orderEndDate;
    /**
     * A primitive boolean, so a JSON record without isRedeem reads as false.
     */
    @SerializedName("isRedeem")
    public boolean isRedeem;
    @SerializedName("tvodOrder")
    public TvodOrder tvodOrder;

    public PurchasedOrder() {
    }

    protected PurchasedOrder(Parcel in) {
        orderId = in.readString();
        orderType = in.readString();
        orderDate = in.readString();
        orderEndDate = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        isRedeem = in.readByte() != 0;
        // Uses TvodOrder's class loader so the nested object can be rebuilt; a null tvodOrder
        // written by writeParcelable comes back as null here.
        tvodOrder = in.readParcelable(TvodOrder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeString(orderDate);
        dest.writeString(orderEndDate);
        dest.writeByte((byte) (isRedeem ? 1 : 0));
        dest.writeParcelable(tvodOrder, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchasedOrder> CREATOR = new Creator<PurchasedOrder>() {
        @Override
        public PurchasedOrder createFromParcel(Parcel in) {
            return new PurchasedOrder(in);
        }

        @Override
        public PurchasedOrder[] newArray(int size) {
            return new PurchasedOrder[size];
        }
    };
}
