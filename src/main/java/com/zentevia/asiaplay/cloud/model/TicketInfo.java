package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hot-pick ticket the user holds: its order, plan names and validity dates (raw strings).
 */
public class TicketInfo {
    @SerializedName("orderId")
    public String orderId;

    @SerializedName("planEngName")
    public String planEngName;

    @SerializedName("planLocalName")
    public String planLocalName;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("expiredDate")
    public String expiredDate;
}
