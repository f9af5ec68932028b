// Stand-in for firebase-inappmessaging's CampaignMetadata (no registry serves firebase-inappmessaging).
package com.google.firebase.inappmessaging.model;

/**
 * Unlike Firebase's class, this stub carries no test-message flag.
 */
public class CampaignMetadata {
    private final String campaignId;
    private final String campaignName;

    public CampaignMetadata(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
