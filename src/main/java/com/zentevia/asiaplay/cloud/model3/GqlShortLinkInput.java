/*
 * Describes a request for a short link: link type, price plan, payment method, program, promotion
 * code and a list of custom data. Callers assemble it with the nested Builder, which collects
 * values and a custom-data list that grows one entry at a time. build then copies these into a
 * fresh instance. The object maps to JSON through Gson keys and crosses Android components as a
 * Parcelable, written and read back in one fixed field order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlLinkUrlType;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Input of short link.
 */
public class GqlShortLinkInput implements Parcelable {
    @SerializedName("linkUrlType")
    public GqlLinkUrlType linkUrlType;
    @SerializedName("pricePlanKey")
    public String pricePlanKey;
    @SerializedName("paymentMethodId")
    public String paymentMethodId;
    @SerializedName("programId")
    public String programId;
    @SerializedName("promotionCode")
    public String promotionCode;
    /**
     * Stays null when no custom data was added, because the builder creates its list only on the
     * first addCustomData call.
     */
    @SerializedName("customData")
    public ArrayList<GqlCustomData> customData;

    /**
     * Used by build to create the empty instance it then fills.
     */
    public GqlShortLinkInput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The link type goes first and the custom-data list last; the Parcel constructor relies on
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.linkUrlType, flags);
        dest.writeString(this.pricePlanKey);
        dest.writeString(this.paymentMethodId);
        dest.writeString(this.programId);
        dest.writeString(this.promotionCode);
        // A null list is marked as such and comes back null, not as an empty list.
        dest.writeTypedList(this.customData);
    }

    /**
     * Rebuilds the fields in write order; each custom-data entry is recreated through its own
     * CREATOR.
     */
    public GqlShortLinkInput(Parcel in) {
        this.linkUrlType = in.readParcelable(GqlLinkUrlType.class.getClassLoader());
        this.pricePlanKey = in.readString();
        this.paymentMethodId = in.readString();
        this.programId = in.readString();
        this.promotionCode = in.readString();
        this.customData = in.createTypedArrayList(GqlCustomData.CREATOR);
    }

    public static final Creator<GqlShortLinkInput> CREATOR = new Creator<GqlShortLinkInput>() {
        @Override
        public GqlShortLinkInput createFromParcel(Parcel source) {
            return new GqlShortLinkInput(source);
        }

        @Override
        public GqlShortLinkInput[] newArray(int size) {
            return new GqlShortLinkInput[size];
        }
    };

    /**
     * Each with method overwrites one value and returns the same builder, so calls can be chained.
     * Calling a with method twice keeps only the last value.
     */
    public static final class Builder {
        private GqlLinkUrlType linkUrlType;
        private String pricePlanKey;
        private String paymentMethodId;
        private String programId;
        private String promotionCode;
        private ArrayList<GqlCustomData> customData;

        public Builder withLinkUrlType(final GqlLinkUrlType linkUrlType) {
            this.linkUrlType = linkUrlType;
            return this;
        }

        public Builder withPricePlanKey(final String pricePlanKey) {
            this.pricePlanKey = pricePlanKey;
            return this;
        }

        public Builder withPaymentMethodId(final String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
            return this;
        }

        public Builder withProgramId(final String programId) {
            this.programId = programId;
            return this;
        }

        public Builder withPromotionCode(final String promotionCode) {
            this.promotionCode = promotionCode;
            return this;
        }

        /**
         * Appends rather than replaces and creates the list on first use. Three calls give three
         * entries in call order, and zero calls leave the list null. A null argument is added as
         * an entry.
         */
        public Builder addCustomData(final GqlCustomData customDatum) {
            if (customData == null) {
                customData = new ArrayList<>();
            }
            customData.add(customDatum);
            return this;
        }

        /**
         * Can be called more than once; each call returns a new instance holding the builder's
         * current values.
         */
        public GqlShortLinkInput build() {
            GqlShortLinkInput result = new GqlShortLinkInput();
            result.linkUrlType = this.linkUrlType;
            result.pricePlanKey = this.pricePlanKey;
            result.paymentMethodId = this.paymentMethodId;
            result.programId = this.programId;
            result.promotionCode = this.promotionCode;
            // Copies the list shallowly, so entries added to the builder after build do not appear
            // in an earlier result. The GqlCustomData objects themselves are shared.
            result.customData = this.customData != null
                                ? (ArrayList<GqlCustomData>) this.customData.clone() : null;
            return result;
        }
    }
}
