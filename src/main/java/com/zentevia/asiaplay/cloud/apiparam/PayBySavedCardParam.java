/*
 * Saved-card payment body whose two fields start as empty strings, not null.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class PayBySavedCardParam {

    @SerializedName("userCardBindingId")
    public String userCardBindingId = "";
    @SerializedName("orderId")
    public String orderId = "";
}
