package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment
import com.zentevia.asiaplay.utils.LiveTvEpgUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal suspend fun ChannelEpgFragment.observeViewModel() {
        // Both collectors below are cancelled when the fragment drops under STARTED and relaunched
        // on return, so each flow is subscribed again then.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Update the EPG panel whenever the display mode changes.
            channelViewModel.displayModeFlow
                .onEach { (newMode, _) ->
                    updateEpgPanelVisibility(newMode)
                }
                .launchIn(this)

            epgViewModel.state.map { it.currentChannel }
                .onEach { playInfo ->
                    // if adapter is not null, it means that we can set items to it to display the current epg.
                    chatRoomEpgAdapter.apply {
                        // A null EPG counts as an empty list, and each emission is filtered
                        // against the clock at that moment.
                        val todayEpgList = LiveTvEpgUtils.filterProgramsInTimeRange(playInfo?.epg ?: emptyList(), System.currentTimeMillis())
                        epgItems = todayEpgList
                        notifyDataSetChanged()
                        getBinding().emptyText.visibility = if (todayEpgList.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                .launchIn(this)
        }
    }
