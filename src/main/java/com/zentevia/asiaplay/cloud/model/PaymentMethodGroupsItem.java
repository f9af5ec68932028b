/*
 * Links one PaymentMethod to a group through groupCode and methodGroupId, with a sequence, dates
 * and extra price-plan info. It is an immutable AutoValue type that Gson parses through
 * typeAdapter and that is passed as a Parcelable. It is the element type of
 * PaymentGroupsItem.paymentMethodGroups.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PaymentMethodGroupsItem implements Parcelable {
    /**
     * Returns the AutoValue-generated Gson adapter, built with the given Gson so that the nested
     * PaymentMethod and extraInfo use that instance's adapters.
     */
    public static TypeAdapter<PaymentMethodGroupsItem> typeAdapter(Gson gson) {
        return new $AutoValue_PaymentMethodGroupsItem.GsonTypeAdapter(gson);
    }

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("extraInfo")
    public abstract PricePlanExtraInfo extraInfo();

    @SerializedName("groupCode")
    public abstract String groupCode();

    @SerializedName("methodGroupId")
    public abstract String methodGroupId();

    @SerializedName("paymentMethod")
    public abstract PaymentMethod paymentMethod();

    @SerializedName("sequence")
    public abstract int sequence();

    @SerializedName("updatedDate")
    public abstract String updatedDate();

}
