// Stand-in for firebase-inappmessaging's InAppMessage (no registry serves firebase-inappmessaging).
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class InAppMessage {
    private final CampaignMetadata campaignMetadata;
    private final Map<String, String> data;

    public InAppMessage(CampaignMetadata campaignMetadata, Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.data = data;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    /** The campaign's custom key-value pairs. */
    public Map<String, String> getData() {
        return data;
    }
}
