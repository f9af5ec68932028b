package com.zentevia.asiaplay.viewmodel.livetv

/**
 * How the live-TV host is shown, as the activity reports it to the playback view model: in
 * picture-in-picture, resumed, resumed under something that covers it, or stopped.
 */
enum class LiveTvHostMode {
    PictureInPicture,
    Resumed,
    ResumedObscured,
    Stopped,
}
