package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private suspend fun ChannelEpgFragment.observeViewModel() {
        // Both collectors below are cancelled when the fragment drops under STARTED and relaunched
        // on return, so each flow is subscribed again then.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Update the EPG panel whenever the display mode changes.
            channelViewModel.value.displayModeFlow
                .onEach { (newMode, _) ->
                    updateEpgPanelVisibility(newMode)
                }
                .launchIn(this)

            epgViewModel.value.playbackUiState.currentChannelProjection()
                .onEach { playInfo ->
                    // if adapter is not null, it means that we can set items to it to display the current epg.
                    chatRoomEpgAdapter?.apply {
                        // A null EPG counts as an empty list, and each emission is filtered
                        // against the clock at that moment.
                        val todayEpgList = ImageAndTimeUtils.filterToDay(playInfo?.epg ?: emptyList(), System.currentTimeMillis())
                        items = todayEpgList
                        notifyDataSetChanged()
                        binding.a.visibility = if (todayEpgList.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                .launchIn(this)
        }
    }
