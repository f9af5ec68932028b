package unnamed

/**
 * The live player's progress overlay: hidden while no player runs for a channel, else the position
 * of the playback its key names (the session gives the start, the displayed progress the rest).
 */
sealed interface ProgressOverlay {
    data object Hidden : ProgressOverlay
    data class Shown(val key: PlaybackIdentity, val position: Long) : ProgressOverlay
}

fun LiveTvPlaybackMachineState.toProgressOverlay(): ProgressOverlay {
    val key = publicState.playbackKey()
    return if (key != null && publicState.phase.isActive()) ProgressOverlay.Shown(key, 0L) else ProgressOverlay.Hidden
}

fun PlaybackProgress.toProgressOverlay(): ProgressOverlay {
    val key = key ?: return ProgressOverlay.Hidden
    return ProgressOverlay.Shown(key, position)
}
