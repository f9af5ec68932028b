/*
 * Groups payment methods under one title with a descriptions object and parcels the three parts in
 * order: the title string, descriptions through writeParcelable, then the methods as a typed list
 * of GqlPaymentMethod.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlPaymentGroup implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("descriptions")
    public PaymentGroupDescriptions descriptions;
    @SerializedName("methods")
    public List<GqlPaymentMethod> methods;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.descriptions, flags);
        // The typed list carries no per-element class names; the constructor rebuilds it with
        // GqlPaymentMethod.CREATOR, and a null list comes back null.
        dest.writeTypedList(this.methods);
    }

    public GqlPaymentGroup(Parcel in) {
        this.title = in.readString();
        // Returns null when descriptions was null at write time, because writeParcelable stored a
        // null marker.
        this.descriptions = in.readParcelable(PaymentGroupDescriptions.class.getClassLoader());
        this.methods = in.createTypedArrayList(GqlPaymentMethod.CREATOR);
    }

    public static final Creator<GqlPaymentGroup> CREATOR = new Creator<GqlPaymentGroup>() {
        @Override
        public GqlPaymentGroup createFromParcel(Parcel source) {
            return new GqlPaymentGroup(source);
        }

        @Override
        public GqlPaymentGroup[] newArray(int size) {
            return new GqlPaymentGroup[size];
        }
    };
}
