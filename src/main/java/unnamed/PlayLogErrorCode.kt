package unnamed

/** The play-log errors that stop live playback: "play-log-0001" and "play-log-0002". */
enum class PlayLogErrorCode {
    Code0001,
    Code0002,
}
