package com.zentevia.asiaplay.viewmodel.livetv

/**
 * How the live-TV host is shown, as the activity reports it to the playback view model: in
 * picture-in-picture, resumed, resumed under something that covers it, or stopped.
 */
enum class LiveTvHostMode {
    PictureInPicture,
    Resumed,
    ResumedObscured,
    Stopped;

    /** Shown in any form: resumed, resumed under a cover, or in picture-in-picture. */
    fun isVisible(): Boolean = this != Stopped

    /** Resumed and uncovered, so the user can reach the player's controls. */
    fun isInteractive(): Boolean = this == Resumed
}
