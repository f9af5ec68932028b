package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A granted download: the order that allows it and when the video leaves the catalogue.
 */
public class CheckDownloadingVideoPermissionResponse {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("purchasedOrder")
    public PurchasedOrder purchasedOrder;
    @SerializedName("unpublishedDate")
    public String unpublishedDate;
}
