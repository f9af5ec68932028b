package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card the user bound for AllPay payments.
 */
public class BindingPaymentMethod {
    @SerializedName("bindingId")
    public String bindingId;

    @SerializedName("maskedCard")
    public String maskedCard;
}
