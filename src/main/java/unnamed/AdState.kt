package unnamed

/** An ad of the current playback: none, loaded, or playing. */
sealed interface AdState {
    data object None : AdState
    data class Loaded(val sessionId: Long, val channelId: String) : AdState
    data class Playing(val sessionId: Long, val channelId: String) : AdState
}
