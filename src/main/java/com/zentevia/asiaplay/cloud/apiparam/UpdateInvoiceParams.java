/*
 * Collects invoice update fields for an order, serialized by Gson under each annotated key. A new
 * instance starts empty and is filled by with-prefixed methods that each set one field and return
 * this, so calls chain directly without a separate builder. String fields that are never set stay
 * null, while donate and print default to false and can never be null.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class UpdateInvoiceParams {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("userBillingId")
    public String userBillingId;
    @SerializedName("invoiceCarrierId")
    public String invoiceCarrierId;
    @SerializedName("recipient")
    public String recipient;
    @SerializedName("address")
    public String address;
    @SerializedName("carrierType")
    public String carrierType;
    @SerializedName("carrierNumber")
    public String carrierNumber;
    @SerializedName("taxId")
    public String taxId;
    @SerializedName("titleName")
    public String titleName;
    @SerializedName("invoiceNumber")
    public String invoiceNumber;
    /**
     * This is a primitive, so leaving withDonate uncalled yields false instead of leaving the
     * value unset the way the String fields are.
     */
    @SerializedName("donate")
    public boolean donate;
    @SerializedName("print")
    public boolean print;
    @SerializedName("donateCode")
    public String donateCode;

    /**
     * Sets the field on this same object and returns it, so the order of chained calls does not
     * matter and a repeated call keeps the last value.
     */
    public UpdateInvoiceParams withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public UpdateInvoiceParams withUserBillingId(String userBillingId) {
        this.userBillingId = userBillingId;
        return this;
    }

    public UpdateInvoiceParams withInvoiceCarrierId(String invoiceCarrierId) {
        this.invoiceCarrierId = invoiceCarrierId;
        return this;
    }

    public UpdateInvoiceParams withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public UpdateInvoiceParams withAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateInvoiceParams withCarrierType(String carrierType) {
        this.carrierType = carrierType;
        return this;
    }

    public UpdateInvoiceParams withCarrierNumber(String carrierNumber) {
        this.carrierNumber = carrierNumber;
        return this;
    }

    public UpdateInvoiceParams withTaxId(String taxId) {
        this.taxId = taxId;
        return this;
    }

    public UpdateInvoiceParams withTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public UpdateInvoiceParams withInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public UpdateInvoiceParams withDonate(boolean donate) {
        this.donate = donate;
        return this;
    }

    public UpdateInvoiceParams withPrint(boolean print) {
        this.print = print;
        return this;
    }

    /**
     * donateCode is set independently of donate, and nothing in this class links the two.
     */
    public UpdateInvoiceParams withDonateCode(String donateCode) {
        this.donateCode = donateCode;
        return this;
    }
}
