package com.zentevia.asiaplay.services;

import com.zentevia.asiaplay.analytics.clevertap.ICleverTapNotificationCallback;

import java.util.HashMap;

/**
 * Holds no state; an instance is set as the messaging listener for CleverTap pushes. A tapped
 * push's payload needs nothing more from the service: CleverTapHelper cancels its notification.
 */
public final class CleverTapPushCallback implements ICleverTapNotificationCallback {
    @Override
    public void onNotification(HashMap<String, Object> payload) {
    }
}
