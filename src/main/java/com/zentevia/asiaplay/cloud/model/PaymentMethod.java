/*
 * Describes one payment method as an immutable AutoValue type. It holds an active flag, two
 * auto-renew promotion flags, a saved flag, English and local names, a method code, a channel
 * code, a method type, a file URL and dates. Gson reads it through the adapter from typeAdapter,
 * and each PaymentMethodGroupsItem wraps exactly one PaymentMethod.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PaymentMethod implements Parcelable {
    /**
     * Returns the AutoValue-generated Gson adapter, built with the given Gson so that adapter
     * settings registered on that instance apply.
     */
    public static TypeAdapter<PaymentMethod> typeAdapter(Gson gson) {
        return new $AutoValue_PaymentMethod.GsonTypeAdapter(gson);
    }

    @SerializedName("active")
    public abstract boolean active();

    @SerializedName("autorenewPromotion")
    public abstract boolean autorenewPromotion();

    @SerializedName("autorenewPromotionZero")
    public abstract boolean autorenewPromotionZero();

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("fileUrl")
    public abstract String fileUrl();

    @SerializedName("methodCode")
    public abstract String methodCode();

    @SerializedName("methodNameEng")
    public abstract String methodNameEng();

    @SerializedName("methodNameLocal")
    public abstract String methodNameLocal();

    /**
     * Order has a String field of the same name, paymentChannelCode, compared against the same
     * kind of code.
     */
    @SerializedName("paymentChannelCode")
    public abstract String paymentChannelCode();

    @SerializedName("paymentMethodType")
    public abstract String paymentMethodType();

    @SerializedName("savedFlag")
    public abstract boolean savedFlag();

    @SerializedName("updatedDate")
    public abstract String updatedDate();

}
