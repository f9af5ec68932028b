/*
 * MainActivity extensions that, after playback, decide whether to prompt for a rating and feed a
 * social share reminder tracker. maybeShowRatingAfterPlay tests playback timing and, after 500 ms,
 * calls showRatingRemindIfEligible, which passes the final decision to UserBehaviorRecordHelper
 * with showRatingDialog as its callback.
 */
package com.zentevia.asiaplay.activity

import android.os.Handler
import android.os.Looper
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.RatingRemindDialogFragment
import com.zentevia.asiaplay.helper.UserBehaviorRecordHelper
import com.zentevia.asiaplay.helper.social.SocialShareReminderTrackerFactory
import com.zentevia.asiaplay.player.PlayingTrackRecord
import com.zentevia.asiaplay.tool.LoginTool

internal fun MainActivity.showRatingRemindIfEligible(): Boolean {
    // A true result only means the check was handed on, not that the dialog appeared.
    if (PageLifeUtils.isActivityDestroyed(this) || !LoginTool.isLogin) {
        return false
    }
    val me = MyProfileCacheStore.getInstance().me ?: return false
    val accountId = me.accountId
    UserBehaviorRecordHelper.checkAndRecordRemind(this, accountId, 1501) {
        showRatingDialog()
    }
    return true
}

internal fun MainActivity.showRatingDialog() {
    RatingRemindDialogFragment().showSafely(this)
}

internal fun MainActivity.maybeShowRatingAfterPlay(record: PlayingTrackRecord): Boolean {
    val appContext = applicationContext
    if (!record.hasProgramId) {
        return false
    }
    val playingTrackPositionMillis = record.positionMillis
    val lastTrackElapsedPositionMillis = record.elapsedPositionSecond
    val lastTrackLastPositionMillis = record.lastPlayMillis
    // Both tests must exceed the remind interval in seconds. For example, with an interval of 60,
    // lastPlayMillis 200_000 and elapsedPositionSecond 100, the second test gives 200 - 100 = 100
    // > 60.
    val isPlayVOD_1min_up = (System.currentTimeMillis() - playingTrackPositionMillis) / 1_000L > UserBehaviorRecordHelper.getRemindInterval(appContext)
    val isPlayVOD_part_up = lastTrackLastPositionMillis / 1_000L - lastTrackElapsedPositionMillis > UserBehaviorRecordHelper.getRemindInterval(appContext)
    if (!(isPlayVOD_1min_up && isPlayVOD_part_up)) {
        return false
    }
    // The login and activity checks run again when this fires, so a destroyed activity just yields
    // false.
    Handler(Looper.getMainLooper()).postDelayed({
        showRatingRemindIfEligible()
    }, 500L)
    return true
}

internal fun MainActivity.trackSocialShareReminder(playingTrackRecord: PlayingTrackRecord) {
    val appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo()
    val config = appInitializedInfo?.socialConfig
    if (config == null) {
        return
    }
    // A new tracker is built on every call, and a missing config or tracker means nothing is
    // tracked.
    val tracker = SocialShareReminderTrackerFactory().createTrackerFromConfig(config)
    if (tracker == null) {
        return
    }
    Handler(Looper.getMainLooper()).post {
        tracker.onPlaybackProgress(playingTrackRecord)
    }
}
