package com.zentevia.asiaplay.cloud.model3;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a notification update.
 */
public class GqlUpdateNotificationPayload {
    /**
     * A primitive long, so it is 0 until set. Unlike its neighbours, this class is not Parcelable.
     */
    @SerializedName("unreadCount")
    public long unreadCount;
}
