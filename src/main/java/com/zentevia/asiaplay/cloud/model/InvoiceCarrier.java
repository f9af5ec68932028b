/*
 * Invoice carrier and billing details kept as plain fields, with string constants for the carrier
 * types, passed between components as a Parcel of eleven fields. toString prints only donate,
 * taxId, carrierType and carrierNumber.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceCarrier implements Parcelable {

    /**
     * Interface fields are implicitly public static final, so these are compile-time string
     * constants usable in switch cases.
     */
    public interface Type {
        String PHONE = "CellPhone";
        String CDC = "CDC";
        String ZenteViaID = "Catch_Play_ID";
        String NONE = "NONE";
    }

    public String address;
    public String carrierNumber;
    public String carrierType;
    /**
     * donate is parcelled as an int, 1 or 0, and read back as true for any value above 0.
     */
    public boolean donate;
    public String donateCode;
    public String invoiceCarrierId;
    public String print;
    public String recipient;
    public String taxId;
    public String titleName;
    public String userBillingId;

    /**
     * No-argument constructor leaves every string null and donate false, so instances can be built
     * and filled field by field.
     */
    public InvoiceCarrier() {
    }

    public String toString() {
        return new StringBuilder("( donate: ")
               .append(donate)
               .append(" taxId: ")
               .append(taxId)
               .append("carrierType: ")
               .append(carrierType)
               .append(" carrierNumber: ")
               .append(carrierNumber)
               .append(")")
               .toString();
    }

    /**
     * Reads the eleven fields in exactly the order writeToParcel writes them; adding a field means
     * adding it at the same position in both.
     */
    public InvoiceCarrier(Parcel in) {
        address = in.readString();
        carrierNumber = in.readString();
        carrierType = in.readString();
        donate = in.readInt() > 0;
        donateCode = in.readString();
        invoiceCarrierId = in.readString();
        print = in.readString();
        recipient = in.readString();
        taxId = in.readString();
        titleName = in.readString();
        userBillingId = in.readString();
    }

    public static final Creator<InvoiceCarrier> CREATOR = new Creator<InvoiceCarrier>() {
        @Override
        public InvoiceCarrier createFromParcel(Parcel in) {
            return new InvoiceCarrier(in);
        }

        @Override
        public InvoiceCarrier[] newArray(int size) {
            return new InvoiceCarrier[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(carrierNumber);
        dest.writeString(carrierType);
        dest.writeInt(donate ? 1 : 0);
        dest.writeString(donateCode);
        dest.writeString(invoiceCarrierId);
        dest.writeString(print);
        dest.writeString(recipient);
        dest.writeString(taxId);
        dest.writeString(titleName);
        dest.writeString(userBillingId);
    }
}
