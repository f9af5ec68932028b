/*
 * Declares a Parcelable type with no fields, so an instance carries no data and parcelling writes
 * and reads nothing.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice of a REST order; its fields are not read.
 */
public class Invoice implements Parcelable {

    public Invoice() {
    }

    /**
     * Reads nothing, matching writeToParcel; any added field needs both sides changed in the same
     * order.
     */
    protected Invoice(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
