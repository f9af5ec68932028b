/*
 * Renders each track state into the picker's views while the view lifecycle is at least started.
 * Every emission hides loading, toggles the empty view and fills the subtitle and audio titles.
 * The main tab then clears the option list, and the subtitle and audio tabs hand off to
 * showTracks.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.player.PickerTab
import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun SubtitleAudioPickerFragment.observeState() {
    // Collection runs only while the view lifecycle is at least STARTED, and starts again each
    // time it returns there.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels unfinished handling of an older state when a newer one arrives.
        trackViewModel.trackState.collectLatest { state ->
            binding!!.loadingView.visibility = View.GONE
            // The empty view is shown only when no subtitle option carries a value
            val hasData = state.subtitleOptions.any { it.value != null }
            binding!!.emptyView.visibility = if (hasData) View.GONE else View.VISIBLE

            // A negative index or one past the list both fall back to the fixed label, e.g. index
            // -1, or 5 with three options.
            val subtitleLabel = if (state.subtitleIndex >= 0)
                state.subtitleOptions.getOrNull(state.subtitleIndex)?.label
                    ?: "關閉"
            else
                "關閉"
            binding!!.primaryTitle.text = subtitleLabel

            // An out-of-range audioIndex leaves the title empty instead of throwing.
            val audioLabel = state.audioOptions.getOrNull(state.audioIndex)?.label ?: ""
            binding!!.secondaryTitle.text = audioLabel

            when (state.tab) {
                PickerTab.MAIN -> {
                    binding!!.optionsView.visibility = View.GONE
                    binding!!.footerView.visibility = View.GONE

                    // Selection and list are cleared together, so the main tab keeps no option
                    // state.
                    trackOptionAdapter.selectedIndex = -1
                    trackOptionAdapter.submitList(emptyList())
                    // 檢查是否需要顯示 UI
                    if (binding!!.controlsView.visibility != View.VISIBLE) {
                        // The fade only runs when controlsView is not already visible.
                        fadeOutThen(true, null)
                    }
                }

                PickerTab.SUBTITLE -> {
                    showTracks(state, isSubtitle = true)
                }

                PickerTab.AUDIO -> {
                    showTracks(state, isSubtitle = false)
                }
            }
        }
    }
}
