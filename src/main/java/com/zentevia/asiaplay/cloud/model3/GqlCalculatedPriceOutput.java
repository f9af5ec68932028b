/*
 * Holds a price calculation result decoded by Gson: the price before and after a promotion, the
 * promotion's name and description, and its price plan. It passes between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlCalculatedPriceOutput implements Parcelable {

    @SerializedName("originalPrice")
    public GqlPrice originalPrice;

    @SerializedName("calculatedPrice")
    public GqlPrice calculatedPrice;

    @SerializedName("promotionName")
    public String promotionName;

    @SerializedName("promotionDescription")
    public String promotionDescription;

    @SerializedName("promotionPlan")
    public GqlPricePlan promotionPlan;

    @Override
    public String toString() {
        // The text covers the two prices and the promotion's name and description; promotionPlan
        // is not part of it.
        return "GqlCalculatedPriceOutput{" +
                "originalPrice=" + originalPrice +
                ", calculatedPrice=" + calculatedPrice +
                ", promotionName=" + promotionName +
                ", promotionDescription=" + promotionDescription +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class along with the contents, so a null price or plan is
        // written as null and comes back as null.
        dest.writeParcelable(this.originalPrice, flags);
        dest.writeParcelable(this.calculatedPrice, flags);
        dest.writeString(this.promotionName);
        dest.writeString(this.promotionDescription);
        dest.writeParcelable(this.promotionPlan, flags);
    }

    public GqlCalculatedPriceOutput(Parcel in) {
        // Each nested read passes the expected type's class loader so that the class name stored
        // by writeParcelable can be resolved.
        this.originalPrice = in.readParcelable(GqlPrice.class.getClassLoader());
        this.calculatedPrice = in.readParcelable(GqlPrice.class.getClassLoader());
        this.promotionName = in.readString();
        this.promotionDescription = in.readString();
        this.promotionPlan = in.readParcelable(GqlPricePlan.class.getClassLoader());
    }

    public static final Parcelable.Creator<GqlCalculatedPriceOutput> CREATOR = new Parcelable.Creator<GqlCalculatedPriceOutput>() {
        @Override
        public GqlCalculatedPriceOutput createFromParcel(Parcel source) {
            return new GqlCalculatedPriceOutput(source);
        }

        @Override
        public GqlCalculatedPriceOutput[] newArray(int size) {
            return new GqlCalculatedPriceOutput[size];
        }
    };
}
