/*
 * Carries the result of a restore-purchase request. Gson reads it from JSON through the
 * SerializedName keys, and it moves between Android components as a Parcelable. writeToParcel
 * flattens the nine fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so both lists must change together. The purchase type and
 * the payment parameters travel as nested Parcelables.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Output of restore purchase for restore purchase flow.
 */
public class GqlRestorePurchaseOutput implements Parcelable {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("pricePlanKey")
    public String pricePlanKey;
    @SerializedName("purchaseType")
    public GqlPurchaseType purchaseType;
    @SerializedName("programId")
    public String programId;
    @SerializedName("paymentMethodId")
    public String paymentMethodId;
    @SerializedName("parameters")
    public GqlPaymentMethodParameters parameters;
    @SerializedName("restoreFinished")
    public boolean restoreFinished;
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;

    /**
     * No-argument constructor kept alongside the Parcel one, so an instance can be made empty and
     * filled field by field.
     */
    public GqlRestorePurchaseOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written as nullable strings and nested objects through writeParcelable, so a
     * null field comes back as null. The boolean goes out as a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.pricePlanKey);
        dest.writeParcelable(this.purchaseType, flags);
        dest.writeString(this.programId);
        dest.writeString(this.paymentMethodId);
        dest.writeParcelable(this.parameters, flags);
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        dest.writeByte(this.restoreFinished ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    /**
     * Must read exactly the sequence writeToParcel wrote; swapping two readString calls would
     * quietly put the program id into paymentMethodId.
     */
    public GqlRestorePurchaseOutput(Parcel in) {
        this.orderId = in.readString();
        this.pricePlanKey = in.readString();
        // The nested type's class loader is passed so the Parcel can find its CREATOR when
        // unmarshalling.
        this.purchaseType = in.readParcelable(GqlPurchaseType.class.getClassLoader());
        this.programId = in.readString();
        this.paymentMethodId = in.readString();
        this.parameters = in.readParcelable(GqlPaymentMethodParameters.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.restoreFinished = in.readByte() != 0;
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to size typed arrays.
     */
    public static final Creator<GqlRestorePurchaseOutput> CREATOR = new Creator<GqlRestorePurchaseOutput>() {
        @Override
        public GqlRestorePurchaseOutput createFromParcel(Parcel source) {
            return new GqlRestorePurchaseOutput(source);
        }

        @Override
        public GqlRestorePurchaseOutput[] newArray(int size) {
            return new GqlRestorePurchaseOutput[size];
        }
    };
}
