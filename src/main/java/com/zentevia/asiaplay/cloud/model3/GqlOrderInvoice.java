package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlDonatedInvoice;
import com.zentevia.asiaplay.cloud.model3.type.GqlDuplicatedInvoice;
import com.zentevia.asiaplay.cloud.model3.type.GqlInvoiceCarrierType;
import com.zentevia.asiaplay.cloud.model3.type.GqlTriplicatedInvoice;

import unnamed.JsonName;

/**
 * Invoice details attached to an order, with carrier, donation, tax-id and invoice-number fields.
 */
public class GqlOrderInvoice implements Parcelable {
    @JsonName("carrierType")
    public GqlInvoiceCarrierType carrierType;
    @JsonName("carrierNumber")
    public String carrierNumber;
    @JsonName("donatedInvoice")
    public GqlDonatedInvoice donatedInvoice;
    @JsonName("donateCode")
    public String donateCode;
    @JsonName("triplicatedInvoice")
    public GqlTriplicatedInvoice triplicatedInvoice;
    @JsonName("taxId")
    public String taxId;
    @JsonName("title")
    public String title;
    @JsonName("address")
    public String address;
    @JsonName("recipient")
    public String recipient;

    @JsonName("invoiceNumber")
    public String invoiceNumber;
    @JsonName("invoiceRandomNumber")
    public String invoiceRandomNumber;
    @JsonName("description")
    public String description;
    @JsonName("duplicatedInvoice")
    public GqlDuplicatedInvoice duplicatedInvoice;
    @JsonName("checkInvoiceUrl")
    public String checkInvoiceUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // carrierType goes through writeParcelable, so its enum type must implement Parcelable
        // itself. Other enums in these models go through ParcelEnumHelper instead.
        dest.writeParcelable(this.carrierType, flags);
        dest.writeString(this.carrierNumber);
        dest.writeString(this.donateCode);
        dest.writeString(this.taxId);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.recipient);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.invoiceRandomNumber);
        dest.writeString(this.description);
        dest.writeString(this.checkInvoiceUrl);
    }

    public GqlOrderInvoice(Parcel in) {
        // Read order must stay carrierType, carrierNumber, donateCode, taxId, title, address,
        // recipient, invoiceNumber, invoiceRandomNumber, description, then checkInvoiceUrl,
        // matching writeToParcel exactly.
        this.carrierType = in.readParcelable(GqlInvoiceCarrierType.class.getClassLoader());
        this.carrierNumber = in.readString();
        this.donateCode = in.readString();
        this.taxId = in.readString();
        this.title = in.readString();
        this.address = in.readString();
        this.recipient = in.readString();
        this.invoiceNumber = in.readString();
        this.invoiceRandomNumber = in.readString();
        this.description = in.readString();
        this.checkInvoiceUrl = in.readString();
    }

    public static final Creator<GqlOrderInvoice> CREATOR = new Creator<GqlOrderInvoice>() {
        @Override
        public GqlOrderInvoice createFromParcel(Parcel source) {
            return new GqlOrderInvoice(source);
        }

        @Override
        public GqlOrderInvoice[] newArray(int size) {
            return new GqlOrderInvoice[size];
        }
    };
}
