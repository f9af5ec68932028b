/*
 * Groups an invoice with the list of tokenizers for a transaction. Gson fills it from JSON, and
 * its Parcelable methods write the invoice first and the list second, then read them back in that
 * order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Transaction information.
 */
public class GqlTransactionInfo implements Parcelable {
    @SerializedName("invoice")
    public GqlInvoice invoice;
    /**
     * Null when absent from the JSON; the Parcel round trip keeps null distinct from an empty
     * list.
     */
    @SerializedName("tokenizers")
    public List<GqlTokenizer> tokenizers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The invoice is a nested Parcelable, and the list entries are flattened by GqlTokenizer's
        // own writeToParcel.
        dest.writeParcelable(this.invoice, flags);
        dest.writeTypedList(this.tokenizers);
    }

    /**
     * List entries are recreated through GqlTokenizer.CREATOR after the invoice is read.
     */
    public GqlTransactionInfo(Parcel in) {
        this.invoice = in.readParcelable(GqlInvoice.class.getClassLoader());
        this.tokenizers = in.createTypedArrayList(GqlTokenizer.CREATOR);
    }

    public static final Creator<GqlTransactionInfo> CREATOR = new Creator<GqlTransactionInfo>() {
        @Override
        public GqlTransactionInfo createFromParcel(Parcel source) {
            return new GqlTransactionInfo(source);
        }

        @Override
        public GqlTransactionInfo[] newArray(int size) {
            return new GqlTransactionInfo[size];
        }
    };
}
