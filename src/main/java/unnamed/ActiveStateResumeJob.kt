/*
 * Turns playback on when the view model's active state equals this fragment's episode id and
 * playback is not yet active.
 */
package unnamed

import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment

class ActiveStateResumeJob(private val fragment: ShortDramaEpisodePageFragment) {

    suspend operator fun invoke() {
        if (fragment.viewModel.activeState.stateValue.value == fragment.episodeId.value && !fragment.playbackActive) {
            fragment.setPlaybackActive(true)
        }
    }
}
