/*
 * Binding payment body pairing a binding id with an order id, both starting as empty strings.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class PayWithBindingParam {

    @SerializedName("bindingId")
    public String bindingId = "";
    @SerializedName("orderId")
    public String orderId   = "";

}
