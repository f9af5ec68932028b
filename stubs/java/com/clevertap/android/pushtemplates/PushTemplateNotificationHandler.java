// Stand-in for CleverTap's push-templates PushTemplateNotificationHandler (no registry serves
// push-templates): without the template renderers, a CleverTap push is shown as the served
// CleverTap SDK's own basic notification.
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;

public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        CleverTapAPI.createNotification(context, message);
        return true;
    }

    /** Tokens are the CleverTap SDK's business; templates have nothing to do with them. */
    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        return false;
    }
}
