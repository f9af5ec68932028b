package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

public class AllPartner {
    @bt7("partnerName")
    String partnerName;

    @bt7("partnerUserId")
    String partnerUserId;

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerUserId() {
        return partnerUserId;
    }
}
