/*
 * Holds the display texts of one price plan as an AutoValue value type. Its JSON is read by the
 * Gson adapter that AutoValue's Gson extension generates, and its parcelling code is generated by
 * the Parcelable extension. Each text comes as a Local and Eng pair under its own JSON key. As an
 * AutoValue, instances are immutable and compare equal when every property is equal.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The local and English texts of one price plan (hints, titles, period, VAT, type, ticket).
 */
@AutoValue
public abstract class PricePlanExtraInfo implements Parcelable {
    /**
     * Returns the adapter generated into $AutoValue_PricePlanExtraInfo, which exists only after
     * annotation processing, so this class fails to compile without the AutoValue Gson extension.
     */
    public static TypeAdapter<PricePlanExtraInfo> typeAdapter(Gson gson) {
        return new $AutoValue_PricePlanExtraInfo.GsonTypeAdapter(gson);
    }

    @SerializedName("moreHintLocal")
    public abstract String moreHintLocal();

    @SerializedName("saveMoreHintLocal")
    public abstract String saveMoreHintLocal();

    @SerializedName("saveHintEng")
    public abstract String saveHintEng();

    @SerializedName("moreHintEng")
    public abstract String moreHintEng();

    @SerializedName("saveHintLocal")
    public abstract String saveHintLocal();

    @SerializedName("saveMoreHintEng")
    public abstract String saveMoreHintEng();

    @SerializedName("hintEng")
    public abstract String hintEng();

    @SerializedName("hintLocal")
    public abstract String hintLocal();

    @SerializedName("planHintLocal")
    public abstract String planHintLocal();

    @SerializedName("planHintEng")
    public abstract String planHintEng();

    @SerializedName("planTitleEng")
    public abstract String planTitleEng();

    @SerializedName("planTitleLocal")
    public abstract String planTitleLocal();

    @SerializedName("morePlanHintLocal")
    public abstract String morePlanHintLocal();

    @SerializedName("morePlanHintEng")
    public abstract String morePlanHintEng();

    @SerializedName("validPeriodLocal")
    public abstract String validPeriodLocal();

    @SerializedName("validPeriodEng")
    public abstract String validPeriodEng();

    @SerializedName("vatLocal")
    public abstract String vatLocal();

    @SerializedName("vatEng")
    public abstract String vatEng();

    @SerializedName("planTypeLocal")
    public abstract String planTypeLocal();

    @SerializedName("planTypeEng")
    public abstract String planTypeEng();

    @SerializedName("planTicketLocal")
    public abstract String planTicketLocal();

    @SerializedName("planTicketEng")
    public abstract String planTicketEng();

    @SerializedName("planDescLocal")
    public abstract String planDescLocal();

    @SerializedName("planDescEng")
    public abstract String planDescEng();
}
