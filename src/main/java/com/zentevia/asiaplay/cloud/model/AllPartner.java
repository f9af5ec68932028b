/*
 * Read-only Gson model pairing a partner name with a partner user id. Both fields stay null when
 * absent from the JSON.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class AllPartner {
    @SerializedName("partnerName")
    String partnerName;

    @SerializedName("partnerUserId")
    String partnerUserId;

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerUserId() {
        return partnerUserId;
    }
}
