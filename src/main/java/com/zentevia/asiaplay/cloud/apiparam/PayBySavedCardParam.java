package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Both fields start empty, so an unset field holds "" instead of null.
 */
public class PayBySavedCardParam {

    @JsonName("userCardBindingId")
    public String userCardBindingId = "";
    @JsonName("orderId")
    public String orderId = "";
}
