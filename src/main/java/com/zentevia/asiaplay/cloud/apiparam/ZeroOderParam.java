package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * All three start empty, not null. isShown is a String, and Payment_Channel_Code uses its own key
 * casing.
 */
public class ZeroOderParam {

    @JsonName("bindingId")
    public String bindingId = "";
    @JsonName("Payment_Channel_Code")
    public String paymentChannelCode = "";
    @JsonName("isShown")
    public String isShown = "";

}
