package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Both fields start empty, so an unset field holds "" instead of null.
 */
public class PayWithBindingParam {

    @JsonName("bindingId")
    public String bindingId = "";
    @JsonName("orderId")
    public String orderId   = "";

}
