/*
 * Holds the integer price that Gson parses from a price-calculation response.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PaymentCalculatePriceResult {
    @SerializedName("price")
    public int price;
}
