package unnamed

import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource

/**
 * The view model's access-check host source: the preview recorders registered for access checks,
 * which a host reads by the check's preview generation, and the play tokens a host asks for.
 */
class ChannelListLoader(private val recorders: PreviewRecorderHolder) {
    @JvmField val repository = PlayTokenDataSource()

    fun recordableFor(generation: Long): PreviewTimeRecordable? = recorders.getRecorder(generation)
}
