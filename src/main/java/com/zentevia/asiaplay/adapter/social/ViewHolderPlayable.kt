package com.zentevia.asiaplay.adapter.social

/**
 * Lifecycle hooks for view holders that play media.
 */
interface ViewHolderPlayable {
    /**
     * Reset the view holder to its default state.
     */
    fun reset()

    /**
     * Release the resources the view holder holds.
     */
    fun release()

    /**
     * Stop playback.
     */
    fun stop()
}
