package com.zentevia.asiaplay.player.layout

/** What the episode page's centre play/pause button shows (see EpisodeFragmentPlayerBinding.updatePlayIcon). */
enum class PlayIconStatus {
    PLAY, PAUSE, UNAVAILABLE
}
