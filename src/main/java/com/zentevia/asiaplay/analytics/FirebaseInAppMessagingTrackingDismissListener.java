/*
 * Logs a Firebase In-App Messaging dismissal with its campaign id and name at debug level, and
 * sends no analytics event. A message without campaign metadata logs only the first line.
 */
package com.zentevia.asiaplay.analytics;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingTrackingDismissListener implements FirebaseInAppMessagingDismissListener {
    @Override
    public void messageDismissed(InAppMessage inAppMessage) {
        CPLog.d("FirebaseInAppMessagingTracking messageDismissed");
        if(inAppMessage.getCampaignMetadata() == null) {
            return;
        }
        String campaignId = inAppMessage.getCampaignMetadata().getCampaignId();
        String campaignName = inAppMessage.getCampaignMetadata().getCampaignName();
        CPLog.d("campaignId: " + campaignId);
        CPLog.d("campaignName: " + campaignName);
    }
}
