package unnamed

import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.player.state.ContentInfo

/**
 * What the short-drama player's playback is doing, as the activity reacts to it
 * (activity/PlaybackStateCollector): an episode loaded or its play token taken, the player's
 * own states, an error.
 */
sealed class PlaybackEvent {
    data class Loaded(val item: ContentInfo) : PlaybackEvent()
    data class MyPlayLoaded(val item: ContentInfo, val myPlay: MyPlay) : PlaybackEvent()
    data object Idle : PlaybackEvent()
    data class Error(val error: DramaError) : PlaybackEvent()
    data object Buffering : PlaybackEvent()
    data object Stopped : PlaybackEvent()
    data object Seeking : PlaybackEvent()
    data object Paused : PlaybackEvent()
    data object Playing : PlaybackEvent()
    data object Completed : PlaybackEvent()
}
