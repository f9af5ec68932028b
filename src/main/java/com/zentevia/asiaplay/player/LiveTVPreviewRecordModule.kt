/*
 * Clears the stored live TV preview time when a login or reset event arrives on the EventBus. It
 * makes the preview recorder that keeps that time locally. clearRecord removes the cached
 * timestamp and the preference record at once, then clears the database record on an IO thread.
 * Events are handled only between register and unregister.
 */
package com.zentevia.asiaplay.player

import android.app.Application
import android.content.Context

import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimestampCacheProvider
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeDatabaseRecorder
import com.zentevia.asiaplay.commonlib.helper.livetv.clearRecord
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.ResetLiveTVRecordEvent
import com.zentevia.asiaplay.helper.livetv.LocalPreviewTimeSimpleRecordPreferenceRecorder
import com.zentevia.asiaplay.helper.livetv.LocalPreviewTimestampCacheProvider

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveTVPreviewRecordModule(val application: Application) {

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // A new login resets the preview time so the new user starts fresh.
        clearRecord(application)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResetLiveTVRecordEvent) {
        clearRecord(application)
    }

    companion object {
        private const val TAG = "LiveTVPreviewRecordModule"
        /**
         * Only instances that are registered at the time of posting receive the reset.
         */
        fun postResetEvent() {
            EventBus.getDefault().post(ResetLiveTVRecordEvent())
        }

        fun createPreviewRecorder(
            context: Context,
            timeLimitationSecond: Int,
            availableLifetime: Long,
            previewTimestampCacheProvider: PreviewTimestampCacheProvider
        ): PreviewTimeRecordable {
            // availableLifetime is in milliseconds, so 60000 becomes a 60-second Duration.
            return LocalPreviewTimeSimpleRecordPreferenceRecorder(
                context,
                timeLimitationSecond,
                availableLifetime.toDuration(DurationUnit.MILLISECONDS),
                previewTimestampCacheProvider
            )
        }
    }

    fun clearRecord(context: Context) {
        CPLog.v(TAG, "clearRecord")
        LocalPreviewTimestampCacheProvider.getOrCreate(context).removeTimestamp()
        LocalPreviewTimeSimpleRecordPreferenceRecorder.clearPreviewTime(context)

        // The scope is not tied to any lifecycle, so the database clear goes on without anyone
        // waiting and may finish after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            PreviewTimeDatabaseRecorder.clearRecord(context.applicationContext)
        }
    }
}
