/*
 * Holds one TVOD price plan as an immutable AutoValue value read from JSON: each abstract accessor
 * maps to its @SerializedName key, and typeAdapter supplies the Gson adapter from
 * $AutoValue_TvodPricePlansItem. Unlike SvodPricePlansItem, it has orderPrice and has no renewal,
 * duration or boolean fields. Prices and dates stay strings, and only sequence is numeric.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One TVOD price plan.
 */
@AutoValue
public abstract class TvodPricePlansItem implements Parcelable {
    /**
     * Each call returns a new adapter that wraps the given Gson instance.
     */
    public static TypeAdapter<TvodPricePlansItem> typeAdapter(Gson gson) {
        return new $AutoValue_TvodPricePlansItem.GsonTypeAdapter(gson);
    }

    @SerializedName("productDescLocal")
    public abstract String productDescLocal();

    @SerializedName("productNameLocal")
    public abstract String productNameLocal();

    /**
     * initialPrice and orderPrice are separate strings; nothing here parses them or relates one to
     * the other.
     */
    @SerializedName("initialPrice")
    public abstract String initialPrice();

    @SerializedName("tvodPricePlanCode")
    public abstract String tvodPricePlanCode();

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

    @SerializedName("tvodPricePlanId")
    public abstract String tvodPricePlanId();

    /**
     * sequence is the only int; every other accessor returns a string, a list or
     * PricePlanExtraInfo.
     */
    @SerializedName("sequence")
    public abstract int sequence();

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("productNameMKT")
    public abstract String productNameMKT();

    @SerializedName("orderPrice")
    public abstract String orderPrice();

    @SerializedName("productTitleEng")
    public abstract String productTitleEng();

    @SerializedName("planStartDate")
    public abstract String planStartDate();

    @SerializedName("currencyCode")
    public abstract String currencyCode();

    @SerializedName("planEndDate")
    public abstract String planEndDate();

    @SerializedName("territory")
    public abstract String territory();

    @SerializedName("extraInfo")
    public abstract PricePlanExtraInfo extraInfo();
}
