/*
 * Logs each Firebase In-App Messaging impression with its campaign id and name at debug level, and
 * sends no analytics event. A message without campaign metadata logs only the first line.
 */
package com.zentevia.asiaplay.analytics;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingTrackingImpressionListener implements FirebaseInAppMessagingImpressionListener {
    @Override
    public void impressionDetected(InAppMessage inAppMessage) {
        CPLog.d("FirebaseInAppMessagingTracking impressionDetected");
        if(inAppMessage.getCampaignMetadata() == null) {
            return;
        }
        String campaignId = inAppMessage.getCampaignMetadata().getCampaignId();
        String campaignName = inAppMessage.getCampaignMetadata().getCampaignName();
        CPLog.d("campaignId: " + campaignId);
        CPLog.d("campaignName: " + campaignName);
    }
}
