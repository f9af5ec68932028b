package unnamed

import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable

/**
 * The view model's access-check host source: the preview recorders registered for access checks,
 * which a host reads by the check's preview generation.
 */
class ChannelListLoader(private val recorders: PreviewRecorderHolder) {
    fun recordableFor(generation: Long): PreviewTimeRecordable? = recorders.getRecorder(generation)
}
