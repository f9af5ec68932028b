/*
 * Turns a Firebase In-App Messaging click into a tracked event when the clicked button's text
 * matches a value from the message's custom data. primary_button and secondary_button in that data
 * choose between fiam_primaryclick and fiam_secondaryclick, each carrying the campaign id and
 * name.
 */
package com.zentevia.asiaplay.analytics;

import android.text.TextUtils;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingTrackingClickListener implements FirebaseInAppMessagingClickListener {

    @Override
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        CPLog.d("FirebaseInAppMessagingTracking messageClicked");
        // Without campaign metadata nothing is tracked or logged beyond the first line.
        if(inAppMessage.getCampaignMetadata() == null) {
            return;
        }
        String campaignId = inAppMessage.getCampaignMetadata().getCampaignId();
        String campaignName = inAppMessage.getCampaignMetadata().getCampaignName();
        CPLog.d("campaignId: " + campaignId);
        CPLog.d("campaignName: " + campaignName);

        String primaryValue = null;
        String secondaryValue = null;
        // Without data both expected texts stay null.
        if(inAppMessage.getData() != null) {
            primaryValue = inAppMessage.getData().get("primary_button");
            secondaryValue = inAppMessage.getData().get("secondary_button");
        }
        CPLog.d("primaryValue " + primaryValue);
        CPLog.d("secondaryValue " + secondaryValue);
        // A click with no button sends no event. If both data values equal the button text, both
        // events are sent.
        if(action.getButton() != null) {
            // Matching is exact and case-sensitive. A null data value matches only a null button
            // text.
            if(TextUtils.equals(action.getButton().getText().getText(), primaryValue)) {
                CPLog.d("send fiam_primaryclick event");
                // Tracked against the application context rather than any screen's context.
                new UserTrackEvent()
                        .setMessageId(campaignId)
                        .setMessageName(campaignName)
                        .track(CPApplication.appContext, "fiam_primaryclick");
            }
            if(TextUtils.equals(action.getButton().getText().getText(), secondaryValue)) {
                CPLog.d("send fiam_secondaryclick event");
                new UserTrackEvent()
                        .setMessageId(campaignId)
                        .setMessageName(campaignName)
                        .track(CPApplication.appContext, "fiam_secondaryclick");
            }
        }
    }
}
