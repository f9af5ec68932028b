/*
 * Holds two lists returned by a current-order check, plain orders and group-plan orders, which
 * Gson fills and which parcel as typed lists in a fixed order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlValidCurrentOrderOutput implements Parcelable {

    @SerializedName("currentOrders")
    public List<GqlOrder> currentOrders;
    @SerializedName("currentGroupPlanOrders")
    public List<GqlGroupPlanOrder> currentGroupPlanOrders;


    public GqlValidCurrentOrderOutput(Parcel in) {
        // createTypedArrayList rebuilds each element through the given CREATOR from what
        // writeTypedList wrote, with no class names stored. Elements therefore come back as
        // exactly these types, and a list written as null reads back as null. The group-plan list
        // must be read second, matching the write order.
        currentOrders = in.createTypedArrayList(GqlOrder.CREATOR);
        currentGroupPlanOrders = in.createTypedArrayList(GqlGroupPlanOrder.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(currentOrders);
        dest.writeTypedList(currentGroupPlanOrders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlValidCurrentOrderOutput> CREATOR = new Creator<GqlValidCurrentOrderOutput>() {
        @Override
        public GqlValidCurrentOrderOutput createFromParcel(Parcel in) {
            return new GqlValidCurrentOrderOutput(in);
        }

        @Override
        public GqlValidCurrentOrderOutput[] newArray(int size) {
            return new GqlValidCurrentOrderOutput[size];
        }
    };
}
