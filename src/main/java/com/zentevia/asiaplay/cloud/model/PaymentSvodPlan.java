/*
 * Describes one subscription price plan as an immutable AutoValue type that Gson parses through
 * typeAdapter and that is passed as a Parcelable. Durations, counts and the sequence are ints,
 * while prices, discounts, codes and dates are strings that callers must parse themselves. The
 * plan is the root of a tree: paymentGroups lists PaymentGroupsItem entries, each listing
 * PaymentMethodGroupsItem entries that wrap one PaymentMethod. The plan and each of those group
 * types carry their own extraInfo of type PricePlanExtraInfo.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PaymentSvodPlan implements Parcelable {
    /**
     * Returns the AutoValue-generated Gson adapter, built with the given Gson so that the nested
     * group list and extraInfo use that instance's adapters.
     */
    public static TypeAdapter<PaymentSvodPlan> typeAdapter(Gson gson) {
        return new $AutoValue_PaymentSvodPlan.GsonTypeAdapter(gson);
    }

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

    /**
     * freeDuration, initialDuration, months and renewDuration are plain ints; the code gives no
     * unit beyond their names.
     */
    @SerializedName("freeDuration")
    public abstract int freeDuration();

    @SerializedName("giftTicket")
    public abstract int giftTicket();

    @SerializedName("initialDuration")
    public abstract int initialDuration();

    /**
     * initialPrice, monthFee, orderPrice and renewPrice are all strings, and currencyCode names
     * their currency.
     */
    @SerializedName("initialPrice")
    public abstract String initialPrice();

    @SerializedName("monthFee")
    public abstract String monthFee();

    @SerializedName("months")
    public abstract int months();

    @SerializedName("orderPrice")
    public abstract String orderPrice();

    @SerializedName("overlapped")
    public abstract boolean overlapped();

    /**
     * The groups are kept in the order the JSON lists them, and each group also carries its own
     * sequence value.
     */
    @SerializedName("paymentGroups")
    public abstract List<PaymentGroupsItem> paymentGroups();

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
     * Order has a String field of the same name, svodPricePlanId.
     */
    @SerializedName("svodPricePlanId")
    public abstract String svodPricePlanId();

    @SerializedName("territory")
    public abstract String territory();

    @SerializedName("ticketId")
    public abstract String ticketId();

    /**
     * Both tvod discount values are strings, one an amount and one a rate, so callers must parse
     * them before doing any calculation.
     */
    @SerializedName("tvodDiscountAmount")
    public abstract String tvodDiscountAmount();

    @SerializedName("tvodDiscountRate")
    public abstract String tvodDiscountRate();

    @SerializedName("tvodPricePlanCode")
    public abstract String tvodPricePlanCode();

    @SerializedName("tvodPricePlanId")
    public abstract String tvodPricePlanId();

    @SerializedName("updatedDate")
    public abstract String updatedDate();

}
