/*
 * Holds the result of creating an order, decoded by Gson: the order id and the URL a payment web
 * view is sent to. The Parcelable methods write and read these two strings in the same order, and
 * either one may be null.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlCreateOrderOutput implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("paymentWebViewRedirectURL")
    public String paymentWebViewRedirectURL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id must come first on both sides; reordering the writes without the reads would swap the
        // two values.
        dest.writeString(this.id);
        dest.writeString(this.paymentWebViewRedirectURL);
    }

    public GqlCreateOrderOutput(Parcel in) {
        this.id = in.readString();
        this.paymentWebViewRedirectURL = in.readString();
    }

    public static final Parcelable.Creator<GqlCreateOrderOutput> CREATOR = new Parcelable.Creator<GqlCreateOrderOutput>() {
        @Override
        public GqlCreateOrderOutput createFromParcel(Parcel source) {
            return new GqlCreateOrderOutput(source);
        }

        @Override
        public GqlCreateOrderOutput[] newArray(int size) {
            return new GqlCreateOrderOutput[size];
        }
    };
}
