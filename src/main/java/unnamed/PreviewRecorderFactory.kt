package unnamed

import android.content.Context
import com.zentevia.asiaplay.commonlib.helper.livetv.LiveTVConstants
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.livetv.LocalPreviewTimestampCacheProvider
import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule

/**
 * Makes the live TV preview recorders that PreviewRecorderHolder registers: the app's local
 * preview-time recorder, limited to the given seconds and kept for the preview cache period.
 */
class PreviewRecorderFactory(private val context: Context, private val topic: Int) {
    fun create(maxSeconds: Int): PreviewTimeRecordable =
        LiveTVPreviewRecordModule.createPreviewRecorder(
            context,
            maxSeconds,
            LiveTVConstants.CACHE_DURATION.inWholeMilliseconds,
            LocalPreviewTimestampCacheProvider.getOrCreate(context)
        )
}
