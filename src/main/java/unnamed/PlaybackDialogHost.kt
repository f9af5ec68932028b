package unnamed

/**
 * What a host that shows the live TV playback's dialogs calls: take the next dialog, mark a
 * prompt handled, confirm or dismiss the dialog it holds, and give back what it holds.
 */
interface PlaybackDialogHost {
    suspend fun acquireDialog(hostId: String): DialogEntry?

    suspend fun markDialogHandled(hostId: String, id: Long): Boolean

    fun dismissDialog(id: Long, hostId: String)

    fun confirmPlaybackError(id: Long, hostId: String)

    fun confirmPlayLogError(id: Long, hostId: String)

    fun releaseDialogs(hostId: String)
}
