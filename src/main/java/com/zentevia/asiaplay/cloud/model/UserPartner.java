package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A partner (telco, ISP) the user's account is bound to.
 */
public class UserPartner {
    @SerializedName("partnerName")
    public String partnerName;
}
