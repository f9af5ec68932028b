/*
 * Holds the invoice details an order carries in GqlOrder's invoice field and parcels them.
 * writeToParcel writes the carrier type first, then the ten strings, then the three nested invoice
 * objects through writeValue. The Parcel constructor reads them back in the same sequence and
 * casts each readValue result to its type. The strings are grouped together in the parcel even
 * though donateCode, taxId and the nested objects sit between them in the declarations.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlDonatedInvoice;
import com.zentevia.asiaplay.cloud.model3.type.GqlDuplicatedInvoice;
import com.zentevia.asiaplay.cloud.model3.type.GqlInvoiceCarrierType;
import com.zentevia.asiaplay.cloud.model3.type.GqlTriplicatedInvoice;

import com.google.gson.annotations.SerializedName;

public class GqlOrderInvoice implements Parcelable {
    @SerializedName("carrierType")
    public GqlInvoiceCarrierType carrierType;
    @SerializedName("carrierNumber")
    public String carrierNumber;
    /**
     * donatedInvoice, triplicatedInvoice and duplicatedInvoice are parcelled with writeValue,
     * which accepts only kinds Parcel knows, such as Parcelable or Serializable, and throws at
     * runtime for anything else, so these types must stay one of those kinds.
     */
    @SerializedName("donatedInvoice")
    public GqlDonatedInvoice donatedInvoice;
    @SerializedName("donateCode")
    public String donateCode;
    @SerializedName("triplicatedInvoice")
    public GqlTriplicatedInvoice triplicatedInvoice;
    @SerializedName("taxId")
    public String taxId;
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;
    @SerializedName("recipient")
    public String recipient;

    @SerializedName("invoiceNumber")
    public String invoiceNumber;
    @SerializedName("invoiceRandomNumber")
    public String invoiceRandomNumber;
    @SerializedName("description")
    public String description;
    @SerializedName("duplicatedInvoice")
    public GqlDuplicatedInvoice duplicatedInvoice;
    @SerializedName("checkInvoiceUrl")
    public String checkInvoiceUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // carrierType goes through writeParcelable, so its enum type must implement Parcelable
        // itself. Other enums in these models go through ParcelUtils instead.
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
        // writeValue writes a type tag before each value, and a null tag when the field is null,
        // so any of these three may be absent; readValue in the constructor then returns null.
        dest.writeValue(this.donatedInvoice);
        dest.writeValue(this.triplicatedInvoice);
        dest.writeValue(this.duplicatedInvoice);
    }

    public GqlOrderInvoice(Parcel in) {
        // Read order must stay carrierType, carrierNumber, donateCode, taxId, title, address,
        // recipient, invoiceNumber, invoiceRandomNumber, description, checkInvoiceUrl,
        // donatedInvoice, triplicatedInvoice, then duplicatedInvoice, matching writeToParcel exactly.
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
        // readValue returns Object; this cast throws ClassCastException if the value at this
        // position is of another class, which is what happens when the write order and read order
        // drift apart.
        this.donatedInvoice = (GqlDonatedInvoice) in.readValue(GqlDonatedInvoice.class.getClassLoader());
        this.triplicatedInvoice = (GqlTriplicatedInvoice) in.readValue(GqlTriplicatedInvoice.class.getClassLoader());
        this.duplicatedInvoice = (GqlDuplicatedInvoice) in.readValue(GqlDuplicatedInvoice.class.getClassLoader());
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
