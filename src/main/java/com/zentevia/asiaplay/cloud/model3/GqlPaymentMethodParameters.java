/*
 * Carries two string parameters, an order id and a receipt, keyed for Gson as paymentMethodOrderId
 * and paymentMethodReceipt, and parcels them as two strings in that order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlPaymentMethodParameters implements Parcelable {
    @SerializedName("paymentMethodOrderId")
    public String paymentMethodOrderId;
    @SerializedName("paymentMethodReceipt")
    public String paymentMethodReceipt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentMethodOrderId);
        dest.writeString(this.paymentMethodReceipt);
    }

    /**
     * This no-argument constructor lets code create an instance with both fields null and then set
     * the public fields directly; it is the only constructor besides the Parcel one.
     */
    public GqlPaymentMethodParameters() {
    }

    public GqlPaymentMethodParameters(Parcel in) {
        this.paymentMethodOrderId = in.readString();
        this.paymentMethodReceipt = in.readString();
    }

    public static final Creator<GqlPaymentMethodParameters> CREATOR = new Creator<GqlPaymentMethodParameters>() {
        @Override
        public GqlPaymentMethodParameters createFromParcel(Parcel source) {
            return new GqlPaymentMethodParameters(source);
        }

        @Override
        public GqlPaymentMethodParameters[] newArray(int size) {
            return new GqlPaymentMethodParameters[size];
        }
    };
}
