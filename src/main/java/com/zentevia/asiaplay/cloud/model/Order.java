/*
 * Describes one purchase order: product, video, promotion, price, renewal and payment-channel
 * data, plus nested invoice and billing objects. Gson fills the fields by name, and the object is
 * passed between components as a Parcelable. Status and type values stay plain strings and are
 * compared against the constant groups declared at the top of the class. writeToParcel and the
 * Parcel constructor walk their fields in one shared order, with invoice nested as its own
 * Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Order implements Parcelable {
    /**
     * Values orderStatus is compared against. Matching is exact and case-sensitive: "Suspended"
     * here is not equal to SuspendedStatus.SUSPENDED, which is all capitals.
     */
    public interface OrderStatus {
        String PAID = "Paid";
        String PAYING = "Paying";

        String ACTIVE = "Active";
        String EXPIRED = "Expired";

        String SUSPENDED = "Suspended";
        String RENEW_FAILED = "RenewFailed";
        String RENEW_PENDING = "RenewPending";
    }

    /**
     * Values for suspendedStatus, written in capitals, so they never equal the mixed-case
     * OrderStatus strings even where the word is the same.
     */
    public interface SuspendedStatus {
        String SUSPENDED = "SUSPENDED";
        String NONE = "NONE";

    }

    /**
     * Two values that orderType is compared against; the field itself is free text, so it can hold
     * other values as well.
     */
    public static final String ORDER_TYPE_SINGLE_MONTH = "SVOD_No_AutoRenew";
    public static final String ORDER_TYPE_AUTO_RENEW = "SVOD_Auto_Renew";

    /**
     * Payment-channel code strings that must match exactly. Most are upper case, but Mandiri and
     * Danamon are mixed case, and each CYC_ code sits beside the same code without the prefix.
     */
    public interface PaymentInfoKeyCode {
        String BRI = "BRI";
        String Mandiri = "Mandiri";
        String Danamon = "Danamon";
        String Permata = "Permata";
        String BCA = "BCA";
        String APT = "APT";
        String TCC = "TCC";
        String HINET = "HINET";
        String OTPCHT = "OTPCHT";
        String OTP839 = "OTP839";
        String CYC_TCC = "CYC_TCC";
        String CYC_HINET = "CYC_HINET";
        String CYC_OTPCHT = "CYC_OTPCHT";
        String CYC_OTP839 = "CYC_OTP839";
    }

    public String cancelDate;
    public boolean cancelOrder;
    /**
     * A nested Parcelable; it can be null, and its fields come from Gson like the rest of the
     * order.
     */
    public Invoice invoice;
    /**
     * Prices are kept as strings, so callers must parse them before doing arithmetic; currencyCode
     * names their currency.
     */
    public String listPrice;
    public String orderDate;
    public String orderEndDate;
    public String orderId;
    public String orderPrice;
    public String currencyCode;
    public String orderStartDate;
    public String orderStatus;
    public String orderType;
    public String productDescEng;
    public String productDescLocal;
    public String productNameEng;
    public String productNameLocal;
    public String productTitleEng;
    public String productTitleLocal;
    public String promotionCode;
    public String promotionName;
    public String promotionNameEng;
    public String renew_duration;
    public String ticketId;
    public String videoId;
    public String videoTitleEng;
    public String videoTitleLocal;
    public String paymentChannelCode;
    public String suspendedStatus;
    public String svodPricePlanId;
    public String sharedCode;
    /**
     * billing is the only field here with an explicit JSON key annotation; the other fields rely
     * on their field names.
     */
    @SerializedName("billing")
    public Billing billing;

    /**
     * Lists every field in one line for logging, starting with billing; the nested billing and
     * invoice objects print through their own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder("Order{")
                .append("billing=").append(billing)
                .append(", cancelDate='").append(cancelDate).append('\'')
                .append(", cancelOrder=").append(cancelOrder)
                .append(", invoice=").append(invoice)
                .append(", listPrice='").append(listPrice).append('\'')
                .append(", orderDate='").append(orderDate).append('\'')
                .append(", orderEndDate='").append(orderEndDate).append('\'')
                .append(", orderId='").append(orderId).append('\'')
                .append(", orderPrice='").append(orderPrice).append('\'')
                .append(", currencyCode='").append(currencyCode).append('\'')
                .append(", orderStartDate='").append(orderStartDate).append('\'')
                .append(", orderStatus='").append(orderStatus).append('\'')
                .append(", orderType='").append(orderType).append('\'')
                .append(", productDescEng='").append(productDescEng).append('\'')
                .append(", productDescLocal='").append(productDescLocal).append('\'')
                .append(", productNameEng='").append(productNameEng).append('\'')
                .append(", productNameLocal='").append(productNameLocal).append('\'')
                .append(", productTitleEng='").append(productTitleEng).append('\'')
                .append(", productTitleLocal='").append(productTitleLocal).append('\'')
                .append(", promotionCode='").append(promotionCode).append('\'')
                .append(", promotionName='").append(promotionName).append('\'')
                .append(", promotionNameEng='").append(promotionNameEng).append('\'')
                .append(", renew_duration='").append(renew_duration).append('\'')
                .append(", ticketId='").append(ticketId).append('\'')
                .append(", videoId='").append(videoId).append('\'')
                .append(", videoTitleEng='").append(videoTitleEng).append('\'')
                .append(", videoTitleLocal='").append(videoTitleLocal).append('\'')
                .append(", paymentChannelCode='").append(paymentChannelCode).append('\'')
                .append(", suspendedStatus='").append(suspendedStatus).append('\'')
                .append(", svodPricePlanId='").append(svodPricePlanId).append('\'')
                .append(", sharedCode='")
                .append(sharedCode)
                .append("'}")
                .toString();
    }

    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancelDate);
        // cancelOrder is sent as one byte, 1 or 0, and read back with != 0.
        dest.writeByte(this.cancelOrder ? (byte) 1 : (byte) 0);
        // invoice sits second in the stream, so the reader must call readParcelable right after
        // reading the cancelOrder byte.
        dest.writeParcelable(this.invoice, flags);
        dest.writeString(this.listPrice);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderEndDate);
        dest.writeString(this.orderId);
        dest.writeString(this.orderPrice);
        dest.writeString(this.currencyCode);
        dest.writeString(this.orderStartDate);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.productDescEng);
        dest.writeString(this.productDescLocal);
        dest.writeString(this.productNameEng);
        dest.writeString(this.productNameLocal);
        dest.writeString(this.productTitleEng);
        dest.writeString(this.productTitleLocal);
        dest.writeString(this.promotionCode);
        dest.writeString(this.promotionName);
        dest.writeString(this.promotionNameEng);
        dest.writeString(this.renew_duration);
        dest.writeString(this.ticketId);
        dest.writeString(this.videoId);
        dest.writeString(this.videoTitleEng);
        dest.writeString(this.videoTitleLocal);
        dest.writeString(this.paymentChannelCode);
        dest.writeString(this.suspendedStatus);
        dest.writeString(this.svodPricePlanId);
        // sharedCode is the last value written, and the constructor reads it last.
        dest.writeString(this.sharedCode);
    }

    /**
     * Reads values in the order writeToParcel wrote them; a new parceled field must be inserted at
     * the same position in both methods.
     */
    public Order(Parcel parcel) {
        this.cancelDate = parcel.readString();
        this.cancelOrder = parcel.readByte() != 0;
        // The Invoice class loader lets the framework find the nested type's CREATOR.
        this.invoice = parcel.readParcelable(Invoice.class.getClassLoader());
        this.listPrice = parcel.readString();
        this.orderDate = parcel.readString();
        this.orderEndDate = parcel.readString();
        this.orderId = parcel.readString();
        this.orderPrice = parcel.readString();
        this.currencyCode = parcel.readString();
        this.orderStartDate = parcel.readString();
        this.orderStatus = parcel.readString();
        this.orderType = parcel.readString();
        this.productDescEng = parcel.readString();
        this.productDescLocal = parcel.readString();
        this.productNameEng = parcel.readString();
        this.productNameLocal = parcel.readString();
        this.productTitleEng = parcel.readString();
        this.productTitleLocal = parcel.readString();
        this.promotionCode = parcel.readString();
        this.promotionName = parcel.readString();
        this.promotionNameEng = parcel.readString();
        this.renew_duration = parcel.readString();
        this.ticketId = parcel.readString();
        this.videoId = parcel.readString();
        this.videoTitleEng = parcel.readString();
        this.videoTitleLocal = parcel.readString();
        this.paymentChannelCode = parcel.readString();
        this.suspendedStatus = parcel.readString();
        this.svodPricePlanId = parcel.readString();
        this.sharedCode = parcel.readString();
    }

    /**
     * The Android framework uses this creator to rebuild Order instances from a parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
