/*
 * Holds one order with its prices, dates, plan, promotion, invoice, tax and payment details, keyed
 * for Gson by the SerializedName names, and lets it be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same 29 fields in the same
 * sequence, which is not the declaration order. A field added to one of them must be added at the
 * same position in the other, or every later read shifts. The status and currency enums go through
 * ParcelUtils, nested models go through writeParcelable, and CREATOR sends unparcelling back to
 * the constructor.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.CurrencyType;
import com.zentevia.asiaplay.cloud.model3.type.GqlCancelBehavior;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus;
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatusLabel;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlOrder implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("orderNumber")
    public String orderNumber;
    @SerializedName("userId")
    public String userId;
    @SerializedName("status")
    public GqlOrderStatus status;
    /**
     * Amounts are single-precision floats, so a JSON number such as 199.99 is held as the nearest
     * float rather than exactly; paidAmount further down is held the same way.
     */
    @SerializedName("originalPrice")
    public float originalPrice;
    @SerializedName("calculatedPrice")
    public float calculatedPrice;
    @SerializedName("currency")
    public CurrencyType currency;
    @SerializedName("activeDate")
    public String activeDate;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("isRecurring")
    public boolean isRecurring;
    /**
     * Held as text and parcelled with writeString, unlike isRecurring and isGroupPlan, which
     * travel as bytes.
     */
    @SerializedName("userCancelable")
    public String userCancelable;
    @SerializedName("cancelDate")
    public String cancelDate;
    @SerializedName("pricePlan")
    public GqlPricePlan pricePlan;
    @SerializedName("promotionCode")
    public String promotionCode;
    @SerializedName("promotion")
    public GqlPromotionOutput promotion;
    @SerializedName("invoice")
    public GqlOrderInvoice invoice;
    @SerializedName("maskedCard")
    public String maskedCard;

    @SerializedName("programId")
    public String programId;
    @SerializedName("tax")
    public GqlTax tax;
    @SerializedName("priceDescription")
    public String priceDescription;
    @SerializedName("servicePeriodNotice")
    public String servicePeriodNotice;
    @SerializedName("paidAmount")
    public float paidAmount;
    @SerializedName("paymentMethodDescription")
    public String paymentMethodDescription;
    @SerializedName("isGroupPlan")
    public boolean isGroupPlan;
    @SerializedName("recurringMaskedCard")
    public String recurringMaskedCard;

    @SerializedName("methodCode")
    public String methodCode;
    @SerializedName("orderStatusLabel")
    public GqlOrderStatusLabel orderStatusLabel;
    @SerializedName("cancelBehavior")
    public GqlCancelBehavior cancelBehavior;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout the constructor depends on: a Parcel carries no field
        // names, so the constructor must read these 29 values in exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.orderNumber);
        dest.writeString(this.userId);
        // ParcelUtils.writeEnum pairs with ParcelUtils.readEnum(GqlOrderStatus.class, ...) in the
        // constructor; currency below follows the same pairing with CurrencyType.
        ParcelUtils.writeEnum(this.status, dest);
        dest.writeFloat(this.originalPrice);
        dest.writeFloat(this.calculatedPrice);
        ParcelUtils.writeEnum(this.currency, dest);
        dest.writeString(this.activeDate);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // Booleans travel as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isRecurring ? (byte) 1 : (byte) 0);
        dest.writeString(this.userCancelable);
        // writeParcelable records the class name before the contents, or a null marker when
        // pricePlan is null, so readParcelable can rebuild the object or return null.
        dest.writeParcelable(this.pricePlan, flags);
        dest.writeString(this.promotionCode);
        dest.writeParcelable(this.promotion, flags);
        dest.writeParcelable(this.invoice, flags);
        dest.writeString(this.programId);
        dest.writeParcelable(this.tax, flags);
        // paymentMethodDescription is written before paidAmount, the reverse of their declaration
        // order; the constructor mirrors this, so the two lines must move together.
        dest.writeString(this.paymentMethodDescription);
        dest.writeFloat(this.paidAmount);
        dest.writeString(this.priceDescription);
        dest.writeString(this.servicePeriodNotice);
        dest.writeByte(this.isGroupPlan ? (byte) 1 : (byte) 0);
        dest.writeString(this.methodCode);
        dest.writeString(this.cancelDate);
        dest.writeString(this.maskedCard);
        dest.writeString(this.recurringMaskedCard);
        // orderStatusLabel and cancelBehavior go through writeParcelable rather than ParcelUtils,
        // so their types must implement Parcelable, and they are read back with readParcelable.
        dest.writeParcelable(this.orderStatusLabel, flags);
        dest.writeParcelable(this.cancelBehavior, flags);
    }

    /**
     * Rebuilds an order from a Parcel filled by writeToParcel; each read consumes the next value,
     * so reordering any line here without the matching write corrupts every field after it.
     */
    public GqlOrder(Parcel in) {
        this.id = in.readString();
        this.orderNumber = in.readString();
        this.userId = in.readString();
        this.status = ParcelUtils.readEnum(GqlOrderStatus.class, in);
        this.originalPrice = in.readFloat();
        this.calculatedPrice = in.readFloat();
        this.currency = ParcelUtils.readEnum(CurrencyType.class, in);
        this.activeDate = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.isRecurring = in.readByte() != 0;
        this.userCancelable = in.readString();
        this.pricePlan = in.readParcelable(GqlPricePlan.class.getClassLoader());
        this.promotionCode = in.readString();
        this.promotion = in.readParcelable(GqlPromotionOutput.class.getClassLoader());
        this.invoice = in.readParcelable(GqlInvoice.class.getClassLoader());
        this.programId = in.readString();
        this.tax = in.readParcelable(GqlTax.class.getClassLoader());
        this.paymentMethodDescription = in.readString();
        this.paidAmount = in.readFloat();
        this.priceDescription = in.readString();
        this.servicePeriodNotice = in.readString();
        this.isGroupPlan = in.readByte() != 0;
        this.methodCode = in.readString();
        this.cancelDate = in.readString();
        this.maskedCard = in.readString();
        this.recurringMaskedCard = in.readString();
        this.orderStatusLabel = in.readParcelable(GqlOrderStatusLabel.class.getClassLoader());
        this.cancelBehavior = in.readParcelable(GqlCancelBehavior.class.getClassLoader());
    }

    /**
     * Framework hook that turns a Parcel back into a GqlOrder through the Parcel constructor;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<GqlOrder> CREATOR = new Creator<GqlOrder>() {
        @Override
        public GqlOrder createFromParcel(Parcel source) {
            return new GqlOrder(source);
        }

        @Override
        public GqlOrder[] newArray(int size) {
            return new GqlOrder[size];
        }
    };
}
