package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

/**
 * Plain holder filled from the response, not Parcelable.
 */
public class ConfirmFirstMediaOrderResult {

    @bt7("orderId")
    public String orderId;

    @bt7("gatewayOrderId")
    public String gatewayOrderId;
}
