/*
 * Describes one price plan entry as an AutoValue value type. Gson reads it through the adapter
 * generated by AutoValue's Gson extension, and its Parcelable code is generated too. One type
 * serves both plan kinds, so SVOD fields such as svodPricePlanId sit beside TVOD fields such as
 * tvodPricePlanId. Prices stay as strings exactly as sent, while durations, months, ticket counts
 * and sequence are ints. Its nested extraInfo is another AutoValue type with its own generated
 * adapter.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One SVOD or TVOD price plan of the REST price plan list.
 */
@AutoValue
public abstract class STVodPricePlansItem implements Parcelable {
    /**
     * Returns the adapter generated into $AutoValue_STVodPricePlansItem; that class exists only
     * after annotation processing.
     */
    public static TypeAdapter<STVodPricePlansItem> typeAdapter(Gson gson) {
        return new $AutoValue_STVodPricePlansItem.GsonTypeAdapter(gson);
    }

    @SerializedName("svodPricePlanCode")
    public abstract String svodPricePlanCode();

    /**
     * Amounts such as renewPrice, monthFee, initialPrice and orderPrice are kept as text, so any
     * arithmetic needs parsing first, with the currency given by currencyCode.
     */
    @SerializedName("renewPrice")
    public abstract String renewPrice();

    @SerializedName("productNameLocal")
    public abstract String productNameLocal();

    @SerializedName("preGenRenewPending")
    public abstract boolean preGenRenewPending();

    /**
     * Dates such as updatedDate, planStartDate and planEndDate are raw strings, and no format is
     * parsed here.
     */
    @SerializedName("updatedDate")
    public abstract String updatedDate();

    @SerializedName("productNameEng")
    public abstract String productNameEng();

    @SerializedName("paymentGroups")
    public abstract List<PaymentGroupsItem> paymentGroups();

    @SerializedName("productDescEng")
    public abstract String productDescEng();

    @SerializedName("productTitleLocal")
    public abstract String productTitleLocal();

    @SerializedName("freeDuration")
    public abstract int freeDuration();

    @SerializedName("tvodDiscountRate")
    public abstract String tvodDiscountRate();

    @SerializedName("renewDuration")
    public abstract int renewDuration();

    @SerializedName("planEndDate")
    public abstract String planEndDate();

    @SerializedName("monthFee")
    public abstract String monthFee();

    @SerializedName("channelId")
    public abstract String channelId();

    @SerializedName("initialDuration")
    public abstract int initialDuration();

    @SerializedName("productDescLocal")
    public abstract String productDescLocal();

    @SerializedName("months")
    public abstract int months();

    @SerializedName("tvodDiscountAmount")
    public abstract String tvodDiscountAmount();

    @SerializedName("initialPrice")
    public abstract String initialPrice();

    @SerializedName("giftTicket")
    public abstract int giftTicket();

    @SerializedName("sequence")
    public abstract int sequence();

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("productNameMKT")
    public abstract String productNameMKT();

    @SerializedName("productTitleEng")
    public abstract String productTitleEng();

    @SerializedName("planStartDate")
    public abstract String planStartDate();

    @SerializedName("currencyCode")
    public abstract String currencyCode();

    @SerializedName("ticketId")
    public abstract String ticketId();

    @SerializedName("territory")
    public abstract String territory();

    @SerializedName("extraInfo")
    public abstract PricePlanExtraInfo extraInfo();

    @SerializedName("svodPricePlanId")
    public abstract String svodPricePlanId();

    @SerializedName("overlapped")
    public abstract boolean overlapped();

    @SerializedName("tvodPricePlanCode")
    public abstract String tvodPricePlanCode();

    @SerializedName("tvodPricePlanId")
    public abstract String tvodPricePlanId();

    @SerializedName("orderPrice")
    public abstract String orderPrice();

    @SerializedName("autorenewPromotion")
    public abstract boolean autorenewPromotion();

    @SerializedName("autorenewPromotionZero")
    public abstract boolean autorenewPromotionZero();
}
