package unnamed

import android.view.View
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Wires the live-TV page's two view models to its views for the page's life: the display mode,
 * the sections shown (and the no-guide dialog), the chat keyboard and sticker picker, the playing
 * channel's stickers, the media session and the PiP params.
 */
class PlayerStateCollectCoroutine(private val activity: LiveTVPlayerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = activity.playerViewModel
        val playback = activity.hostViewModel.state

        // Once the new mode is laid out, the PiP params take the player's new rectangle.
        page.displayModeFlow
            .onEach { (orientation, _) ->
                activity.setOrientationForMode(orientation)
                activity.binding.root.post(activity.surfaceRunnable)
            }
            .launchIn(scope)

        // The section shown follows the page's current section, whether the channel has a side
        // section (its chat) and whether the guide could be loaded.
        val channelSections = playback
            .map { state -> Pair(state.currentChannel?.chatRoomSupported ?: false, isEpgUnavailable(state)) }
            .distinctUntilChanged()
        combine(page.fullscreenFlow, channelSections) { section, channel -> Pair(section, channel) }
            .onEach { (section, channel) ->
                activity.setOverlayPresentation(section, page.orientation, channel.first, channel.second)
                if (channel.second) {
                    activity.showNoEpgDialogIfNeeded()
                }
            }
            .launchIn(scope)

        page.fullscreenStateFlow
            .onEach { LiveTVPlayerActivity.updateChatRoomContainerMargin(activity) }
            .launchIn(scope)
        // The picker waits for the keyboard when the chat input has the focus.
        page.stickerViewStateFlow
            .onEach { (visible, inputFocused) ->
                activity.showStickerContainer(visible, inputFocused)
                LiveTVPlayerActivity.updateChatRoomContainerMargin(activity)
            }
            .launchIn(scope)

        playback
            .map { it.currentChannel?.id }
            .distinctUntilChanged()
            .onEach { channelId -> if (channelId != null) page.loadStickers(channelId) }
            .launchIn(scope)

        // The sticker picker takes the loaded sticker sets, the first one shown; with none (a
        // single default set stands in) its retry loads the playing channel's stickers again.
        page.systemFlow
            .onEach { categories ->
                val stickerPicker = activity.binding.stickerContainer
                val pickerViews = stickerPicker.binding
                pickerViews.loadingProgress.visibility = View.GONE
                val safeList = categories?.filterNotNull()?.ifEmpty { null }
                    ?: listOf(GqlChatMessageStickerOutput(null, "default", null))
                stickerPicker.categories = safeList
                stickerPicker.categoryAdapter.setCategories(safeList)
                stickerPicker.showStickers(safeList[0])
                val loaded = !categories.isNullOrEmpty()
                pickerViews.recyclerViewCategories.visibility = if (loaded) View.VISIBLE else View.GONE
                pickerViews.recyclerViewStickers.visibility = if (loaded) View.VISIBLE else View.GONE
                pickerViews.loadingErrorContainer.visibility = if (loaded) View.GONE else View.VISIBLE
                pickerViews.loadingErrorButton.visibility = if (loaded) View.GONE else View.VISIBLE
                pickerViews.loadingErrorButton.setOnClickListener {
                    pickerViews.loadingProgress.visibility = View.VISIBLE
                    activity.hostViewModel.state.value.currentChannel?.id?.let { page.loadStickers(it) }
                }
            }
            .launchIn(scope)

        // The media session, while the page holds one, follows the playback.
        activity.hostViewModel.mediaSessionState
            .onEach { state -> activity.mediaSessionHolder?.updateState(state) }
            .launchIn(scope)

        playback
            .map { activity.buildPipSnapshot() }
            .distinctUntilChanged()
            .onEach { activity.updatePictureInPictureParams() }
            .launchIn(scope)
    }
}
