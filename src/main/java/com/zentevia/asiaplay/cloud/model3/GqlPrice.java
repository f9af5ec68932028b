/*
 * Describes a price as an amount, a currency and a text description, read from JSON by Gson and
 * carried between components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.CurrencyType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlPrice implements Parcelable {

    @SerializedName("price")
    public float price;
    @SerializedName("currency")
    public CurrencyType currency;
    @SerializedName("description")
    public String description;

    public GqlPrice(Parcel in) {
        price = in.readFloat();
        // The currency goes through ParcelUtils rather than a Parcel method. It must stay second
        // here and in writeToParcel so that the float and the string around it line up.
        currency = ParcelUtils.readEnum(CurrencyType.class, in);
        description = in.readString();
    }

    @Override
    public String toString() {
        // For price 4.5 and description basic the result is GqlPrice{price=4.5, currency=...,
        // description='basic'}, with the currency's own string in place of the dots.
        return "GqlPrice{" +
                "price=" + price +
                ", currency=" + currency +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(price);
        ParcelUtils.writeEnum(currency, dest);
        dest.writeString(description);
    }

    public static final Creator<GqlPrice> CREATOR = new Creator<GqlPrice>() {
        @Override
        public GqlPrice createFromParcel(Parcel in) {
            return new GqlPrice(in);
        }

        @Override
        public GqlPrice[] newArray(int size) {
            return new GqlPrice[size];
        }
    };
}
