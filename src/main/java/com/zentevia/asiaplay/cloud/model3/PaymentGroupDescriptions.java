/*
 * Holds four display strings for a payment group, a saved notice and description plus a payment
 * description and hint. Gson fills them from the annotated keys and they are parcelled as four
 * strings in declaration order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentGroupDescriptions implements Parcelable {

    @SerializedName("savedNotice")
    public String savedNotice;
    @SerializedName("savedDescription")
    public String savedDescription;
    @SerializedName("paymentDescription")
    public String paymentDescription;
    @SerializedName("paymentHint")
    public String paymentHint;


    public PaymentGroupDescriptions(Parcel in) {
        // All four fields are strings, so the read order must match writeToParcel by position.
        // Swapping two lines on one side would throw no error but would silently exchange, for
        // example, the notice and the description.
        savedNotice = in.readString();
        savedDescription = in.readString();
        paymentDescription = in.readString();
        paymentHint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(savedNotice);
        dest.writeString(savedDescription);
        dest.writeString(paymentDescription);
        dest.writeString(paymentHint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentGroupDescriptions> CREATOR = new Creator<PaymentGroupDescriptions>() {
        @Override
        public PaymentGroupDescriptions createFromParcel(Parcel in) {
            return new PaymentGroupDescriptions(in);
        }

        @Override
        public PaymentGroupDescriptions[] newArray(int size) {
            return new PaymentGroupDescriptions[size];
        }
    };
}
