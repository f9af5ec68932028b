/*
 * Holds one ticket entry made of a ticket type, a sub-type and a count, taken from JSON. It is
 * parcelled as two enums through ParcelUtils followed by an int, and it can be printed through
 * toString.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.SubTicketType;
import com.zentevia.asiaplay.cloud.model3.type.TicketType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class PricePlanScenarioTicket implements Parcelable {

    @SerializedName("type")
    public TicketType type;
    @SerializedName("subType")
    public SubTicketType subType;
    @SerializedName("count")
    public int count;


    public PricePlanScenarioTicket(Parcel in) {
        // Both enums go through ParcelUtils, type before subType, which matches writeToParcel.
        // Swapping the two reads would pass each enum's encoding to the other enum class.
        type = ParcelUtils.readEnum(TicketType.class, in);
        subType = ParcelUtils.readEnum(SubTicketType.class, in);
        // The count is copied as a plain int with no range check, so a negative or zero value from
        // JSON is kept as is.
        count = in.readInt();
    }

    @Override
    public String toString() {
        // For type T, sub-type S and a count of 2, this prints "PricePlanScenarioTicket{type=T,
        // subType=S, count=2}", using each enum's own toString.
        return "PricePlanScenarioTicket{" +
                "type=" + type +
                ", subType=" + subType +
                ", count=" + count +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(type, dest);
        ParcelUtils.writeEnum(subType, dest);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanScenarioTicket> CREATOR = new Creator<PricePlanScenarioTicket>() {
        @Override
        public PricePlanScenarioTicket createFromParcel(Parcel in) {
            return new PricePlanScenarioTicket(in);
        }

        @Override
        public PricePlanScenarioTicket[] newArray(int size) {
            return new PricePlanScenarioTicket[size];
        }
    };
}
