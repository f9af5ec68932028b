/*
 * Holds the id and payment web view redirect URL of an activated order. Gson fills it from JSON
 * through the serialized names, and Android passes it between components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.apiservice3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlActivateOrderOutput implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("paymentWebViewRedirectURL")
    public String paymentWebViewRedirectURL;

    public GqlActivateOrderOutput(Parcel in) {
        // The read order must match writeToParcel, with id first and then the redirect URL, or the
        // two strings come back swapped.
        id = in.readString();
        paymentWebViewRedirectURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(paymentWebViewRedirectURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlActivateOrderOutput> CREATOR = new Creator<GqlActivateOrderOutput>() {
        @Override
        public GqlActivateOrderOutput createFromParcel(Parcel in) {
            return new GqlActivateOrderOutput(in);
        }

        @Override
        public GqlActivateOrderOutput[] newArray(int size) {
            return new GqlActivateOrderOutput[size];
        }
    };
}
