/*
 * Defines the events the live TV player reports as a sealed interface of data classes, so a when
 * over them can be exhaustive with no else branch. Some carry a payload (content info, play state,
 * position and speed, error, log code), while the ad, bitrate and timeline ones carry only the
 * key.
 */
package unnamed

/** The live TV player's events, each for the playback its key names. */
sealed interface LiveTvResponse {
    /**
     * Each subtype takes key as its first constructor parameter, so any event can be routed
     * without a type check.
     */
    val key: PlaybackIdentity

    data class ContentReady(override val key: PlaybackIdentity, val info: ContentInfo) : LiveTvResponse
    data class Playing(override val key: PlaybackIdentity) : LiveTvResponse
    data class IsPlayingChanged(override val key: PlaybackIdentity, val isPlaying: Boolean) : LiveTvResponse
    data class PlayWhenReadyChanged(override val key: PlaybackIdentity, val playWhenReady: Boolean) : LiveTvResponse
    data class StateChanged(override val key: PlaybackIdentity, val state: PlayerPlaybackState) : LiveTvResponse
    data class Progress(override val key: PlaybackIdentity, val position: Long, val speed: Float) : LiveTvResponse
    data class Completed(override val key: PlaybackIdentity) : LiveTvResponse
    data class Error(override val key: PlaybackIdentity, val error: PlayerError) : LiveTvResponse
    data class PlayLogError(override val key: PlaybackIdentity, val code: String) : LiveTvResponse
    data class AdLoaded(override val key: PlaybackIdentity) : LiveTvResponse
    data class AdStarted(override val key: PlaybackIdentity) : LiveTvResponse
    data class AdEnded(override val key: PlaybackIdentity) : LiveTvResponse
    data class BitrateChanged(override val key: PlaybackIdentity) : LiveTvResponse
    data class TimelineChanged(override val key: PlaybackIdentity) : LiveTvResponse
}
