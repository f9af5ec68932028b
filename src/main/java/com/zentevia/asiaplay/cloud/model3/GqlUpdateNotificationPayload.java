package com.zentevia.asiaplay.cloud.model3;

import unnamed.JsonField;

/**
 * Payload of a notification update.
 */
public class GqlUpdateNotificationPayload {
    /**
     * A primitive long, so it is 0 until set. Unlike its neighbours, this class is not Parcelable.
     */
    @JsonField("unreadCount")
    public long unreadCount;
}
