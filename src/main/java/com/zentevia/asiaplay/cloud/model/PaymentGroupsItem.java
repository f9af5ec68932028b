/*
 * Describes one payment group as an immutable AutoValue type: codes, localized and English names,
 * a sequence, dates, extra price-plan info, and a list of PaymentMethodGroupsItem entries that
 * each wrap one PaymentMethod. Gson reads it through the adapter returned by typeAdapter, and the
 * generated subclass supplies the fields and the Parcelable support.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PaymentGroupsItem implements Parcelable {
    /**
     * Returns the AutoValue-generated Gson adapter, built with the given Gson so that nested types
     * use that instance's adapters.
     */
    public static TypeAdapter<PaymentGroupsItem> typeAdapter(Gson gson) {
        return new $AutoValue_PaymentGroupsItem.GsonTypeAdapter(gson);
    }

    @SerializedName("createdDate")
    public abstract String createdDate();

    @SerializedName("extraInfo")
    public abstract PricePlanExtraInfo extraInfo();

    @SerializedName("groupCode")
    public abstract String groupCode();

    @SerializedName("groupNameEng")
    public abstract String groupNameEng();

    @SerializedName("groupNameLocal")
    public abstract String groupNameLocal();

    /**
     * The nested method groups are kept in the order the JSON lists them, and each one carries its
     * own sequence value.
     */
    @SerializedName("paymentMethodGroups")
    public abstract List<PaymentMethodGroupsItem> paymentMethodGroups();

    @SerializedName("sequence")
    public abstract int sequence();

    @SerializedName("updatedDate")
    public abstract String updatedDate();

}
