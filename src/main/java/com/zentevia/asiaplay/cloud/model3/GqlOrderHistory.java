/*
 * Holds one order-history row made only of String fields, price included, and parcels it as nine
 * strings. writeToParcel emits startDate and endDate before price, unlike the declaration order,
 * and the Parcel constructor reads in that same order. GqlOrderSummary uses CREATOR to rebuild its
 * list of these rows.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlOrderHistory implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("orderNumber")
    public String orderNumber;
    /**
     * price is text, not a number, so no arithmetic or currency handling happens here; it is
     * stored and parcelled exactly as received.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("paymentMethod")
    public String paymentMethod;

    @SerializedName("orderDate")
    public String orderDate;
    @SerializedName("planDescription")
    public String planDescription;
    @SerializedName("priceDescription")
    public String priceDescription;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderNumber);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.price);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.orderDate);
        dest.writeString(this.planDescription);
        dest.writeString(this.priceDescription);
    }

    /**
     * A null string is written and read back as null, so an absent JSON key survives a parcel
     * round trip.
     */
    public GqlOrderHistory(Parcel in) {
        this.id = in.readString();
        this.orderNumber = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.price = in.readString();
        this.paymentMethod = in.readString();
        this.orderDate = in.readString();
        this.planDescription = in.readString();
        this.priceDescription = in.readString();
    }

    public static final Creator<GqlOrderHistory> CREATOR = new Creator<GqlOrderHistory>() {
        @Override
        public GqlOrderHistory createFromParcel(Parcel source) {
            return new GqlOrderHistory(source);
        }

        @Override
        public GqlOrderHistory[] newArray(int size) {
            return new GqlOrderHistory[size];
        }
    };
}
