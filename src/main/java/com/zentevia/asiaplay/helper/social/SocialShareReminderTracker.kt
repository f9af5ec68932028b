/*
 * Decides during playback when to fire a share reminder. onPlaybackProgress fires triggerAction
 * only when the track is past thresholdRate of its duration and the cooldown has run out. The
 * trigger time is written to storage only when triggerAction returns true, so a failed trigger is
 * tried again on the next progress update. The clock is injected through timeMillisDetect.
 */
package com.zentevia.asiaplay.helper.social

import com.zentevia.asiaplay.player.PlayingTrackRecord

class SocialShareReminderTracker(private val thresholdRate: Float, private val thresholdMillis: Long,
                                 private val timeMillisDetect: () -> Long,
                                 private val storage: TrackWatchRecordStorage,
                                 private val triggerAction: (String?) -> Boolean) {

    // 檢查是否過了冷卻期
    private fun isCooldownExpired(): Boolean {
        val lastTriggerTime = storage.getLastTriggerTime()
        // A stored 0 or -1 counts as never triggered. Otherwise the gap must be strictly longer
        // than thresholdMillis: with a threshold of 1000, a last time of 5000 and now 6001, the
        // gap is 1001, so the cooldown has expired.
        return lastTriggerTime == 0L
                || lastTriggerTime == -1L
                || (timeMillisDetect() - lastTriggerTime) > thresholdMillis
    }

    // 檢查是否達到觀看進度門檻
    private fun meetsWatchThreshold(playingTrackRecord: PlayingTrackRecord): Boolean {
        // 如果沒有 programId，直接返回 false
        if (!playingTrackRecord.hasProgramId) return false
        // Completed tracks never trigger, and neither do a zero or negative position or duration,
        // which also keeps the division below safe.
        if (playingTrackRecord.completed) return false
        val lastPlayMillis = playingTrackRecord.lastPlayMillis
        if (lastPlayMillis <= 0L) return false
        val durationMillis = playingTrackRecord.durationMillis
        if (durationMillis <= 0L) return false
        // For example, 45000 ms played of 60000 gives 0.75, which passes a 0.7 threshold. A ratio
        // exactly equal to the threshold does not pass.
        return (lastPlayMillis.toFloat() / durationMillis) > thresholdRate
    }

    fun onPlaybackProgress(playingTrackRecord: PlayingTrackRecord?) {
        if (playingTrackRecord == null) return
        // The watch check runs first, so storage is read only for tracks that are far enough
        // along.
        if (meetsWatchThreshold(playingTrackRecord) && isCooldownExpired()) {
            // 執行動作
            val triggerSuccess = triggerAction(playingTrackRecord.programId)
            if (triggerSuccess) {
                recordTriggerTime()
            }
        }
    }

    // 記錄觸發時間
    private fun recordTriggerTime() {
        storage.setLastTriggerTime(timeMillisDetect())
    }

    /**
     * Stores the last trigger time. A stored 0 or -1 is treated as never triggered.
     */
    interface TrackWatchRecordStorage {
        fun getLastTriggerTime(): Long

        fun setLastTriggerTime(timeMillis: Long)
    }
}
