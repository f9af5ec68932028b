/*
 * Gson result of an order initialization: a URL read from the key "URL", and a secretData string.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PaymentInitializeFoxconnOrderResult {
    @SerializedName("URL")
    public String url;
    @SerializedName("secretData")
    public String secretData;
}
