/*
 * Holds one SVOD price plan as an immutable AutoValue value read from JSON: each abstract accessor
 * maps to the JSON key in its @SerializedName, and typeAdapter hands Gson the adapter from
 * $AutoValue_SvodPricePlansItem that fills them. Nothing here converts values, so prices, fees,
 * discounts and every date stay strings, while durations, months, giftTicket and sequence stay
 * ints. The nested extraInfo and paymentGroups use their own model classes.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One SVOD price plan.
 */
@AutoValue
public abstract class SvodPricePlansItem implements Parcelable {
    /**
     * Each call returns a new adapter that wraps the given Gson instance.
     */
    public static TypeAdapter<SvodPricePlansItem> typeAdapter(Gson gson) {
        return new $AutoValue_SvodPricePlansItem.GsonTypeAdapter(gson);
    }

    /**
     * The boolean and int accessors are primitives, so they always return a value and have no null
     * case to check for.
     */
    @SerializedName("autorenewPromotion")
    public abstract boolean autorenewPromotion();

    @SerializedName("autorenewPromotionZero")
    public abstract boolean autorenewPromotionZero();

    @SerializedName("channelId")
    public abstract String channelId();

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("currencyCode")
    public abstract String currencyCode();

    @SerializedName("extraInfo")
    public abstract PricePlanExtraInfo extraInfo();

    @SerializedName("freeDuration")
    public abstract int freeDuration();

    @SerializedName("giftTicket")
    public abstract int giftTicket();

    @SerializedName("initialDuration")
    public abstract int initialDuration();

    /**
     * Prices and fees are strings, so callers must parse them before doing any arithmetic;
     * tvodDiscountAmount and tvodDiscountRate below are strings too.
     */
    @SerializedName("initialPrice")
    public abstract String initialPrice();

    @SerializedName("monthFee")
    public abstract String monthFee();

    @SerializedName("months")
    public abstract int months();

    @SerializedName("overlapped")
    public abstract boolean overlapped();

    @SerializedName("paymentGroups")
    public abstract List<PaymentGroupsItem> paymentGroups();

    /**
     * Plan dates are raw strings; nothing here parses them or checks that planStartDate comes
     * before planEndDate.
     */
    @SerializedName("planEndDate")
    public abstract String planEndDate();

    @SerializedName("planStartDate")
    public abstract String planStartDate();

    @SerializedName("preGenRenewPending")
    public abstract boolean preGenRenewPending();

    @SerializedName("productDescEng")
    public abstract String productDescEng();

    @SerializedName("productDescLocal")
    public abstract String productDescLocal();

    @SerializedName("productNameEng")
    public abstract String productNameEng();

    @SerializedName("productNameLocal")
    public abstract String productNameLocal();

    @SerializedName("productNameMKT")
    public abstract String productNameMKT();

    @SerializedName("productTitleEng")
    public abstract String productTitleEng();

    @SerializedName("productTitleLocal")
    public abstract String productTitleLocal();

    @SerializedName("renewDuration")
    public abstract int renewDuration();

    @SerializedName("renewPrice")
    public abstract String renewPrice();

    @SerializedName("sequence")
    public abstract int sequence();

    @SerializedName("svodPricePlanCode")
    public abstract String svodPricePlanCode();

    /**
     * The plan has both a code and an id, and both are plain strings.
     */
    @SerializedName("svodPricePlanId")
    public abstract String svodPricePlanId();

    @SerializedName("territory")
    public abstract String territory();

    @SerializedName("ticketId")
    public abstract String ticketId();

    @SerializedName("tvodDiscountAmount")
    public abstract String tvodDiscountAmount();

    @SerializedName("tvodDiscountRate")
    public abstract String tvodDiscountRate();

    @SerializedName("updatedDate")
    public abstract String updatedDate();
}
