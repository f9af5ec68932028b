/*
 * Request body of three strings that all default to empty. The channel code is serialized under
 * the key Payment_Channel_Code.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class ZeroOderParam {

    @SerializedName("bindingId")
    public String bindingId = "";
    @SerializedName("Payment_Channel_Code")
    public String paymentChannelCode = "";
    @SerializedName("isShown")
    public String isShown = "";

}
