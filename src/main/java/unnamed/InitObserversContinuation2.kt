package unnamed

import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SocialPlaylistSeeAllFragment.initObservers() {
    // collectLatest cancels handling of an earlier event when a newer one arrives.
    viewModel.createListEvents.collectLatest {
        if (it.reaction == CreateListStatus.CREATE_NEW) {
            // 去新增歌單
            PlaylistNavigator.openCreatePlaylist(R(), CreatePlaylistArgs(null, null), resultRequestKey)
            // Tracked only for CREATE_NEW, with the playlist key as source.
            val tracker = SocialProfileTracker.instance
            val source = playlistListKey
            val properties = TrackEventProperties()
            properties.setSource(source)
            tracker.trackEvent("SocialProfileCreateList", properties)
        } else if (it.reaction == CreateListStatus.OVER_LIMIT) {
            PlaylistDialogs.showOverLimit(R())
        }
    }
}
