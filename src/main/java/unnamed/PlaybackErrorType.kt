package unnamed

/** Why a live TV channel, its channel list or its program could not be loaded. */
enum class PlaybackErrorType {
    InitializationFailed,
    NetworkApi,
    LoadingProgramFailed
}
