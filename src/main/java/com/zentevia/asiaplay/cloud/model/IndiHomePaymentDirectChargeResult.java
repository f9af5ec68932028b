/*
 * Gson fills result, indihomeNumber and orderId from same-named JSON keys; any absent key leaves
 * its field null.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class IndiHomePaymentDirectChargeResult {
    @SerializedName("result")
    public String result;

    @SerializedName("indihomeNumber")
    public String indihomeNumber;

    @SerializedName("orderId")
    public String orderId;
}
