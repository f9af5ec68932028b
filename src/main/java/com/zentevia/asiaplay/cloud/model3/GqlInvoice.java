/*
 * Holds invoice details that Gson parses from the annotated keys, and parcels them in one fixed
 * order: the carrier type as a nested Parcelable, then six strings. A null in any field reads back
 * as null, because writeString and writeParcelable both record nulls.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlInvoiceCarrierType;

import com.google.gson.annotations.SerializedName;

public class GqlInvoice implements Parcelable {

    /*
    載具類別
     */
    @SerializedName("carrierType")

    public GqlInvoiceCarrierType carrierType;

    /*
    載具號碼
     */
    @SerializedName("carrierNumber")

    public String carrierNumber;

    /*
    捐贈碼
     */
    @SerializedName("donateCode")

    public String donateCode;

    /*
    統一編號
     */
    @SerializedName("taxId")

    public String taxId;

    /*
    抬頭
     */
    @SerializedName("title")

    public String title;

    /*
    發票地址
     */
    @SerializedName("address")

    public String address;

    /*
    收件人
     */
    @SerializedName("recipient")

    public String recipient;

    /**
     * Restores the fields in the writer's order; carrierType comes first, loaded with its own
     * class loader, and a null written by writeParcelable reads back as null.
     */
    public GqlInvoice(Parcel in) {
        carrierType = in.readParcelable(GqlInvoiceCarrierType.class.getClassLoader());
        carrierNumber = in.readString();
        donateCode = in.readString();
        taxId = in.readString();
        title = in.readString();
        address = in.readString();
        recipient = in.readString();
    }

    public static final Creator<GqlInvoice> CREATOR = new Creator<GqlInvoice>() {
        @Override
        public GqlInvoice createFromParcel(Parcel in) {
            return new GqlInvoice(in);
        }

        @Override
        public GqlInvoice[] newArray(int size) {
            return new GqlInvoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Carrier type is written first because the constructor reads it first; the remaining
        // string writes must keep the constructor's sequence.
        dest.writeParcelable(carrierType, flags);
        dest.writeString(this.carrierNumber);
        dest.writeString(donateCode);
        dest.writeString(taxId);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(recipient);
    }
}
