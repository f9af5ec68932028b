package unnamed

import com.zentevia.vcms.model3.PlayLogError

/** The watch-log collector's play-log errors for one session, handed on as the controller's [LiveTvResponse.PlayLogError]. */
class PlayLogErrorRelay(private val controller: LiveTvPlayerFactory, private val key: PlaybackIdentity) : (PlayLogError) -> Unit {
    override fun invoke(error: PlayLogError) {
        controller.emit(LiveTvResponse.PlayLogError(key, error.code))
    }
}
