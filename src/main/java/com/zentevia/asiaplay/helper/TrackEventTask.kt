package com.zentevia.asiaplay.helper

import android.content.Context
import com.zentevia.asiaplay.analytics.UserTrackEvent

/**
 * Helper class for user event tracking
 */
class TrackEventTask
/**
 * Constructor
 *
 * @param eventName  event name.
 * @param trackEvent event track object
 */
    (
    @JvmField val eventName: String,
    /**
     * Track event object.
     */
    @JvmField val trackEvent: UserTrackEvent) {
    /**
     * Track event.
     *
     * @param context context
     */
    fun track(context: Context?) {
        // With no context the event is not sent.
        if (null == context) {
            return
        }

        trackEvent.track(context, eventName)
    }
}
