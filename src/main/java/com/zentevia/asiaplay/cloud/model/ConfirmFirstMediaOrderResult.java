/*
 * Gson target for a JSON object that carries orderId and gatewayOrderId as strings.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmFirstMediaOrderResult {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("gatewayOrderId")
    public String gatewayOrderId;
}
