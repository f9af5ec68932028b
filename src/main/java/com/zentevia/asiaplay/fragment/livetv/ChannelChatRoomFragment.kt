/*
 * Runs the live TV chat room beside the player: a message list, a horizontal strip of recommended
 * stickers, and an input row whose visibility and enabled flags come from ChatRoomViewModel. A
 * room is joined whenever the activity-scoped playback state reports a different current channel.
 * After an auth error, the room is reconnected once the configured exit delay has passed.
 * ChannelChatRoomMessageListScrollHandler reports drags past a threshold and whether the
 * scroll-to-bottom button should show. An adapter data observer uses that button state to decide
 * whether new messages scroll the list. The view binding exists only between onCreateView and
 * onDestroyView, and onStop/onStart ask the view model to leave the room after the delay and to
 * reconnect.
 */
package com.zentevia.asiaplay.fragment.livetv

import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.StickersRecommendationAdapter
import com.zentevia.asiaplay.chat.ChatRoomUIState
import com.zentevia.asiaplay.chat.ChatRoomViewModel
import com.zentevia.asiaplay.chat.RoomReminderMessage
import com.zentevia.asiaplay.chat.ui.ChatMessageAdapter
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.databinding.FragmentChannelChatRoomBinding
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.RoundedImageView
import com.zentevia.asiaplay.widget.CPEditText
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.ChatEditorActionListener
import unnamed.ChatInputTextWatcher
import unnamed.ChatInputTouchListener
import unnamed.ChatRoomMessageListener
import unnamed.ChatRoomViewModelFactory
import unnamed.ChatSendClickHandler
import unnamed.ChatStickerCallback
import unnamed.ChatStickerClickHandler
import unnamed.ClosePanelClickHandler
import unnamed.LiveTvDependencyProvider
import unnamed.LiveTvPlaybackViewModel
import unnamed.LiveTvPlayerViewModel
import unnamed.Orientation
import unnamed.ScrollToBottomClickHandler

class ChannelChatRoomFragment : Fragment() {


    /**
     * Activity-scoped player view model, shared with the rest of the player screen; it supplies
     * orientation, fullscreen state, sticker-view state and the sticker list.
     */
    val chatRoomViewModel: LiveTvPlayerViewModel by activityViewModels {
        LiveTvPlayerViewModel.ViewModelFactory.createFactory(requireContext())
    }

    /**
     * Activity-scoped; its state.currentChannel decides which room observeChannelChatRoom and
     * onAccountChanged join.
     */
    private val toolbarViewModel: LiveTvPlaybackViewModel by activityViewModels {
        viewModelFactory { initializer { LiveTvDependencyProvider.INSTANCE.createProvider(requireContext().applicationContext) } }
    }

    /**
     * Fragment-scoped; it owns the room connection, messages, input-control flags, reminders and
     * auth errors.
     */
    val chatViewModel: ChatRoomViewModel by viewModels { ChatRoomViewModelFactory(this) }

    /**
     * Created in onViewCreated and cleared in onDestroyView. While it is null, the data observer
     * auto-scrolls only for items flagged isUnSent.
     */
    private var scrollListener: ChannelChatRoomMessageListScrollHandler? = null

    private lateinit var chatAdapter: ChatMessageAdapter

    /**
     * Adapter of the recommended stickers
     */
    private lateinit var stickersRecommendationAdapter: StickersRecommendationAdapter

    /**
     * Backing field for getBinding; it is non-null only while the view exists.
     */
    private var _binding: FragmentChannelChatRoomBinding? = null

    /**
     * Example: the list holds 10 messages, one arrives at positionStart 10, it is not isUnSent and
     * the button is hidden. The count becomes 11 and scrollToBottom moves to position 10. If the
     * button is showing because the user scrolled up, the list stays put.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (chatAdapter.itemCount > 0 && itemCount > 0) {
                // Scroll to bottom for an inserted unsent message, or when the scroll listener has not been notified
                val item =
                    if (positionStart in chatAdapter.currentList.indices) chatAdapter.currentList[positionStart] as ChatRoomMessageDataModel? else null
                if (item?.isUnSent == true) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        scrollToBottom()
                    }
                } else if (scrollListener?.getFabVisible() == false) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        scrollToBottom()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val INDEX_KEY: String = EventParams.KEY_INDEX

        @JvmField
        val TAG: String = "ChannelChatRoomFragment"

        const val EXTRA_CHANNEL_INDEX = "extra_channel_index"

        /**
         * Delay before leaving the chat room, taken from the live chat room config; 5 seconds when absent or unparsable.
         */
        @JvmStatic
        fun getDelayExitDuration(): Duration {
            // Duration.parse accepts ISO-8601 such as "PT3S" and Kotlin's own form such as "3s",
            // both giving 3 seconds. A bare "3000" has no unit, throws, and falls back to 5
            // seconds.
            val config = CommonCache.getInstance().getAppInitializedInfo()?.liveChatRoomConfig
            if (config != null) {
                val delayExitTime = config.delayExitTime
                if (delayExitTime != null) {
                    val duration = try {
                        Duration.parse(delayExitTime)
                    } catch (e: Exception) {
                        null
                    }
                    if (duration != null) {
                        return duration
                    }
                }
            }
            return 5000.toDuration(DurationUnit.MILLISECONDS)
        }

        @JvmStatic
        fun launchLogin(activity: FragmentActivity?) {
            if (activity != null) {
                // A null activity is ignored. Otherwise sign-in opens with the LOGIN purpose and a
                // channel-styled background.
                SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, null, BackgroundConfig(isChannel = true))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the fragment manager adds it to the container.
        _binding = FragmentChannelChatRoomBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dataObserver = this.dataObserver
        val messageListener = ChatRoomMessageListener(this)
        chatAdapter = ChatMessageAdapter(messageListener)

        val chatMessageGap = resources.getDimensionPixelSize(R.dimen.channel_chatroom_message_gap)
        val dragUpDetectionThreshold = resources.getDimensionPixelSize(R.dimen.channel_chatroom_drag_up_detection_threshold)
        val pullToBottomVisibleScrollOffset = resources.getDimensionPixelSize(R.dimen.channel_chatroom_pull_to_bottom_visible_scroll_offset)
        // notifies when the user drags up over the threshold
        val threshListener = ::onDraggingOverThreshold
        // notifies whether the scroll-to-bottom button should show or hide
        val visibilityListener = ::processFabVisibilityDetection
        scrollListener = ChannelChatRoomMessageListScrollHandler(dragUpDetectionThreshold, pullToBottomVisibleScrollOffset, threshListener, visibilityListener)

        val recyclerView = getBinding().recyclerView
        // Removes any scroll listener or observer already on this RecyclerView before attaching
        // new ones, so each is registered only once per view.
        recyclerView.clearOnScrollListeners()
        recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
        recyclerView.adapter = chatAdapter
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        val chatLayoutManager = LinearLayoutManager(recyclerView.context)
        // The list fills from the top; following new messages at the bottom is done by
        // scrollToBottom instead.
        chatLayoutManager.stackFromEnd = false
        recyclerView.layoutManager = chatLayoutManager
        val spacingDecoration = ChatListItemDecoration(chatMessageGap)
        recyclerView.addItemDecoration(spacingDecoration)
        scrollListener?.let { recyclerView.addOnScrollListener(it) }

        // Each tapped sticker builds a fresh ChatStickerCallback for this fragment and passes it
        // the tapped item.
        stickersRecommendationAdapter = StickersRecommendationAdapter(null) { ChatStickerCallback(this, 0).invoke(it) }
        val stickersView = getBinding().stickersRecommendationView
        stickersView.layoutManager = LinearLayoutManager(stickersView.context, LinearLayoutManager.HORIZONTAL, false)
        stickersView.adapter = stickersRecommendationAdapter

        getBinding().fabScrollToBottom.setOnThrottleClickListener(action = ScrollToBottomClickHandler(this, 0))

        // A configured text limit of 0 means unlimited; without config the limit is 200
        val textLimit = CommonCache.getInstance().getAppInitializedInfo()?.liveChatRoomConfig?.textLimit
        // Example: a textLimit of 150 gives LengthFilter(150), so typed or pasted text past 150
        // characters is cut off.
        val maxLength = if (textLimit != null) {
            val limit = textLimit.toInt()
            if (limit == 0) Int.MAX_VALUE else limit
        } else {
            200
        }
        // Assigning the array replaces any filters the layout set on the input.
        getBinding().chatInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        getBinding().imgClosePanel.setOnThrottleClickListener(action = ClosePanelClickHandler(this, 0))

        val chatInput = getBinding().chatInput
        chatInput.setOnTouchListener(ChatInputTouchListener(this))
        chatInput.setOnEditorActionListener(ChatEditorActionListener(this))
        chatInput.addTextChangedListener(ChatInputTextWatcher(this))
        getBinding().imgSend.setOnThrottleClickListener(action = ChatSendClickHandler(chatInput, this))
        getBinding().imgSticker.setOnThrottleClickListener(action = ChatStickerClickHandler(this))

        // Each collector runs in its own coroutine because collect suspends until the view's scope
        // ends. Put into one coroutine, only the first would ever run.
        viewLifecycleOwner.lifecycleScope.launch {
            observeChannelChatRoom()
        }

        // Orientation is applied once here and is not observed. A later change takes effect only
        // when applyOrientationLayout is called again.
        applyOrientationLayout(chatRoomViewModel.orientation)

        viewLifecycleOwner.lifecycleScope.launch {
            observeChatViewModel()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeConnectionStatus()
        }
    }

    fun getBinding(): FragmentChannelChatRoomBinding {
        // Throws IllegalArgumentException before onCreateView or after onDestroyView, for example
        // from a handler that outlives the view.
        return requireNotNull(_binding)
    }

    /**
     * Applies the bottom padding needed in landscape mode and resets it to 0 in portrait mode.
     */
    fun applyBottomPadding() {
        val padding = when (chatRoomViewModel.orientation) {
            Orientation.Landscape -> {
                // The current value of chatCountFlow is used directly as the bottom padding in
                // pixels.
                chatRoomViewModel.chatCountFlow.value
            }

            Orientation.Portrait -> 0
        }
        // Only the bottom padding changes; left, top and right keep their current values.
        getBinding().root.setPadding(getBinding().root.paddingLeft, getBinding().root.paddingTop, getBinding().root.paddingRight, padding)
    }

    /**
     * Show or hide the sticker recommendations depending on the UI state
     * and update the adapter with the current sticker list.
     */
    fun refreshStickers() {
        // All three conditions must hold. Example: not fullscreen, sticker view closed and
        // recommendStickerVisibility true shows the strip, while opening the sticker view hides
        // it.
        if (!chatRoomViewModel.isFullscreen() &&
            !chatRoomViewModel.isStickerViewVisible() &&
            chatViewModel.inputControlFlow.value.recommendStickerVisibility
        ) {
            getBinding().stickersRecommendationView.visibility = View.VISIBLE
        } else {
            getBinding().stickersRecommendationView.visibility = View.GONE
        }
        // The sticker list is refreshed even while the strip is hidden, so it is current when the
        // strip shows.
        stickersRecommendationAdapter.setStickers(chatRoomViewModel.stickerListFlow.value)
    }

    /**
     * Layout Portrait or Landscape orientation layouts
     *
     * @param orient LiveTv orientation
     */
    fun applyOrientationLayout(orient: Orientation) {
        // Padding runs first because it reads the same orientation from the view model; the title
        // bar shows only in landscape.
        applyBottomPadding()
        when (orient) {
            Orientation.Landscape -> {
                getBinding().titleBar.visibility = View.VISIBLE
            }

            Orientation.Portrait -> {
                getBinding().titleBar.visibility = View.GONE
            }
        }
    }

    /**
     * Joins the chat room of the channel the player plays, again each time the channel changes;
     * without a signed-in account the room is shown unavailable.
     */
    private suspend fun observeChannelChatRoom() {
        // distinctUntilChanged compares channels with equals, so state emissions that keep the
        // same channel do not join again.
        toolbarViewModel.state.map { it.currentChannel }.distinctUntilChanged().collect { channel ->
            joinChatRoom(channel)
        }
    }

    /** The account changed (a sign-in or a purchase): the playing channel's room is set up again for it. */
    fun onAccountChanged() {
        // Reads the current value directly, because the distinctUntilChanged collector would not
        // emit again for an unchanged channel.
        joinChatRoom(toolbarViewModel.state.value.currentChannel)
    }

    private fun joinChatRoom(channel: ChannelProgramDataModel?) {
        // A null channel or a null id returns early, and setupChatRoomForChannel is not called.
        val channelId = channel?.id ?: return
        val accountId = RecordTool.getUserAccountId()
        // The room title prefers titleLocal, then titleEng, then an empty string. An empty account
        // id is passed as not signed in.
        chatViewModel.setupChatRoomForChannel(
            accountId, channelId, channel.titleLocal ?: channel.titleEng.orEmpty(),
            channel.chatRoomSupported, accountId.isNotEmpty()
        )
    }

    /**
     * Shows the room's messages, the input controls and the room's reminders.
     */
    private suspend fun observeChatViewModel() = coroutineScope {
        launch {
            chatViewModel.uiStateFlow.collect { state ->
                getBinding().loadingProgress.visibility = if (state == ChatRoomUIState.Loading) View.VISIBLE else View.GONE
                chatAdapter.submitList(if (state is ChatRoomUIState.Ready) state.messages else emptyList())
            }
        }
        launch {
            // Each boolean maps to VISIBLE/GONE or to isEnabled. refreshStickers follows because
            // recommendStickerVisibility also lives in this state.
            chatViewModel.inputControlFlow.collect { input ->
                with(getBinding()) {
                    imgUserAvatar.visibility = if (input.imgUserAvatarVisibility) View.VISIBLE else View.GONE
                    imgUserAvatar.isEnabled = input.imgUserAvatarEnabled
                    chatInput.visibility = if (input.chatInputVisibility) View.VISIBLE else View.GONE
                    chatInput.isEnabled = input.chatInputEnabled
                    imgSend.visibility = if (input.imgSendVisibility) View.VISIBLE else View.GONE
                    imgSend.isEnabled = input.imgSendEnabled
                    imgSticker.visibility = if (input.imgStickerVisibility) View.VISIBLE else View.GONE
                    imgSticker.isEnabled = input.imgStickerEnabled
                    stickersRecommendationAdapter.setEnabled(input.recommendStickerEnabled)
                }
                refreshStickers()
            }
        }
        // The channel's stickers load on their own; a visitor's input state is set once, before they come.
        launch {
            chatRoomViewModel.stickerFlow.collect { refreshStickers() }
        }
        // The strip hides while the chat is full screen and shows again when it leaves it.
        launch {
            chatRoomViewModel.fullscreenStateFlow.collect { refreshStickers() }
        }
        launch {
            // Each reminder replaces the previous text, and the view is made visible here and
            // never hidden by this fragment.
            chatViewModel.reminderFlow.collect { reminder ->
                getBinding().chatroomReminder.text = when (reminder) {
                    is RoomReminderMessage.ServerMessage -> reminder.message
                    is RoomReminderMessage.LocalResource -> getString(reminder.resId)
                }
                getBinding().chatroomReminder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A room whose token or connection was refused is joined again, once per exit delay.
     */
    private suspend fun observeConnectionStatus() {
        chatViewModel.authErrorFlow.collect {
            // The delay is read at every error, so a changed config applies to the next retry.
            delay(getDelayExitDuration())
            chatViewModel.reconnectRoom()
        }
    }

    fun scrollToBottom() {
        val count = chatAdapter.itemCount
        // An empty list does nothing. With 11 items it scrolls to position 10.
        if (count > 0) {
            getBinding().recyclerView.scrollToPosition(count - 1)
        }
    }

    /**
     * Dragging the list up closes the keyboard and the sticker view, so the messages show.
     */
    fun onDraggingOverThreshold() {
        chatRoomViewModel.setStickerViewDisplay(false, false, false)
        chatRoomViewModel.setFullscreen(activity, false)
    }

    fun processFabVisibilityDetection(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // The button and its shadow view always change visibility together.
        getBinding().fabScrollToBottom.visibility = visibility
        getBinding().fabScrollToBottomShadow.visibility = visibility
    }

    override fun onStart() {
        super.onStart()
        // Joins the playing channel's room again when it was left while stopped.
        chatViewModel.reconnectRoom()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The observer is removed from the adapter before the RecyclerView drops it. _binding is
        // cleared last so getBinding still works in the earlier steps.
        chatAdapter.unregisterAdapterDataObserver(dataObserver)
        getBinding().recyclerView.adapter = null
        getBinding().stickersRecommendationView.adapter = null
        chatViewModel.scheduleExit(null)
        scrollListener = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // The delay is read when the fragment stops, so the config current at that moment applies.
        val delay = getDelayExitDuration()
        // Leaves the room after the configured exit delay (5 seconds by default), so the
        // connection is not dropped the moment the fragment stops.
        chatViewModel.exitRoomAfter(delay)
    }
}
