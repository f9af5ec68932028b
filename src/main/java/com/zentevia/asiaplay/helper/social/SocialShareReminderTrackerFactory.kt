/*
 * Builds SocialShareReminderTracker instances that store their last trigger time through
 * RecordTool and fire by posting a SocialShareReminderEvent on the default EventBus.
 * createTrackerFromConfig gets the interval and ratio from parseReminderConfig and passes them to
 * createTracker only when both are usable.
 */
package com.zentevia.asiaplay.helper.social

import com.zentevia.asiaplay.cloud.model3.ToggleSocialConfig
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.tool.RecordTool
import org.greenrobot.eventbus.EventBus
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

class SocialShareReminderTrackerFactory {

    /**
     * Every tracker from this factory shares this object, so they all read and write the same
     * stored trigger time.
     */
    private val defaultStorage = object : SocialShareReminderTracker.TrackWatchRecordStorage {
        override fun getLastTriggerTime(): Long = RecordTool.getTrackLastShareReminderTimeMillis()
        override fun setLastTriggerTime(timeMillis: Long) =
            RecordTool.saveTrackShareReminderRecord(timeMillis)
    }

    @OptIn(ExperimentalTime::class)
    fun createTracker(thresholdRate: Float, thresholdMillis: Long): SocialShareReminderTracker {
        return SocialShareReminderTracker(
            thresholdRate = thresholdRate,
            thresholdMillis = thresholdMillis,
            timeMillisDetect = { System.currentTimeMillis() },
            storage = defaultStorage,
            triggerAction = ::postShareReminderEvent,
        )
    }

    @OptIn(ExperimentalTime::class)
    fun createTrackerFromConfig(
        config: ToggleSocialConfig?
    ): SocialShareReminderTracker? {
        if (config == null) {
            return null
        }
        val (reminderInterval, ratio) = parseReminderConfig(config)
        // A missing interval, a missing ratio or a ratio of 0f gives null; for example, interval
        // "PT30S" with ratio 0.5 gives a tracker with 30000 ms and 0.5.
        return (reminderInterval?.inWholeMilliseconds to ratio)
            .takeIf { (thresholdMillis, thresholdRate) ->
                thresholdMillis != null && thresholdRate != null &&
                        thresholdRate != 0f
            }?.run {
                return createTracker(
                    thresholdRate = second!!,
                    thresholdMillis = first!!,
                )
            }
    }

    @OptIn(ExperimentalTime::class)
    fun parseReminderConfig(
        toggleSocialConfig: ToggleSocialConfig
    ): Pair<Duration?, Float?> {
        // Without createPlaylistAfterWatch the result is (null, 0f), which the caller rejects; a
        // malformed interval string makes parseIsoString throw.
        return toggleSocialConfig.createPlaylistAfterWatch?.let {
            it.reminderIntervalDuration?.let(Duration.Companion::parseIsoString) to it.watchDurationRatio
        } ?: (null to 0f)
    }

    fun postShareReminderEvent(
        programId: String?,
    ): Boolean {
        // The result tells the tracker whether an event was actually posted.
        if (programId == null) {
            return false
        }
        EventBus.getDefault().post(SocialShareReminderEvent(programId))
        return true
    }
}
