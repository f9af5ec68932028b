package com.zentevia.asiaplay.viewmodel.social

/**
 * What a request to create a playlist leads to: the editor opens for a new one, or the save limit
 * is already reached.
 */
enum class SocialPlaylistRequestCreateReaction {
    CREATE_NEW,
    OVER_LIMIT
}
