/*
 * Connects the shared preview-time recorder to this app's own private SharedPreferences file. All
 * other constructor arguments go unchanged to the base class, and the preferences are wrapped in
 * TVLocalRecordPreference. The companion opens that same file, so clearPreviewTime can reset the
 * stored preview time without creating a recorder.
 */
package com.zentevia.asiaplay.helper.livetv

import android.content.Context
import android.content.SharedPreferences
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeSimpleRecordPreferenceRecorder
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimestampCacheProvider
import kotlin.time.Duration

internal class LocalPreviewTimeSimpleRecordPreferenceRecorder(
    context: Context,
    timeLimitationSecond: Int,
    availableLifetime: Duration,
    previewTimestampCacheProvider: PreviewTimestampCacheProvider,
) : PreviewTimeSimpleRecordPreferenceRecorder(
    timeLimitationSecond,
    availableLifetime,
    previewTimestampCacheProvider,
    TVLocalRecordPreference(getSharedPreferences(context))
) {
    companion object {
        private val preferenceName = "tv_local_record_pref"

        private fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }

        fun clearPreviewTime(context: Context) {
            val sharedPref = getSharedPreferences(context)
            val editor = sharedPref.edit()
            // Only this key is removed, and other entries in the file are left as they are.
            // apply() writes to disk asynchronously.
            editor.remove("preview_time_second")
            editor.apply()
        }
    }
}
