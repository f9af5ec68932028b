/*
 * Binds a chat-room fragment's views to its view-model flows while the fragment is at least
 * STARTED. repeatOnLifecycle cancels every collector when the lifecycle drops below STARTED and
 * relaunches them all when it returns there. The list state drives the adapter, the empty text and
 * the progress bar. The control state drives the panel, input row, sticker and send buttons, and a
 * login gate over the input area. Warning flows are turned into one-time snackbars through
 * chatRoomViewModel.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment
import com.zentevia.asiaplay.tool.LoginTool
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChatViewModelObserver(private val fragment: ChannelChatRoomFragment) {
    /**
     * Suspends until the fragment's lifecycle is destroyed, because repeatOnLifecycle returns only
     * then, so callers should launch this and not await it.
     */
    suspend fun invokeSuspend() {
        fragment.apply {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(chatViewModel) {
                    chatListState.onEach { chatTabState ->
                        val resources = context?.resources ?: return@onEach
                        // Every branch sets both the empty-text and progress-bar visibility, so no
                        // view state from the previous state carries over.
                        when (chatTabState) {
                            is ChatListState.Unavailable -> {
                                with(binding) {
                                    chatAdapter.submitList(emptyList())
                                    emptyChatTextView.visibility = View.VISIBLE
                                    emptyChatTextView.text = resources.getString(R.string.Channel_Chatting_Not_Available)
                                    progressBar.visibility = View.GONE
                                }
                            }
                            is ChatListState.Loading -> {
                                with(binding) {
                                    chatAdapter.submitList(emptyList())
                                    emptyChatTextView.visibility = View.GONE
                                    progressBar.visibility = View.VISIBLE
                                }
                            }
                            is ChatListState.Ready -> {
                                //有真的頻道聊天訊息

                                val chatTabRoom = chatTabState.messages
                                // The message list is submitted as given, so a Ready state with no
                                // messages still hides the empty text, unlike Unavailable.
                                chatAdapter.submitList(chatTabRoom)

                                with(binding) {
                                    emptyChatTextView.visibility = View.GONE
                                    progressBar.visibility = View.GONE
                                    if (chatTabRoom.isEmpty()) {
                                    }
                                }
                            }
                            is ChatListState.Error -> {
                                // Error clears the list and hides both the text and the progress
                                // bar, which leaves a blank area.
                                with(binding) {
                                    chatAdapter.submitList(emptyList())
                                    emptyChatTextView.visibility = View.GONE
                                    progressBar.visibility = View.GONE
                                }
                            }
                        }.also { }
                    }.launchIn(this@repeatOnLifecycle)
                    controlsUiState.onEach { controlsUiState ->
                        with(binding) {
                            with(chatTabPanel) {
                                // Only the panel's visibility follows the state; it is set enabled
                                // and clickable on every emission.
                                visibility = if (controlsUiState.isVisible) View.VISIBLE else View.GONE
                                isEnabled = true
                                isClickable = true
                            }
                            with(chatSendLayout) {
                                // The input row is always made visible; inputIsClickable only
                                // controls whether it responds.
                                visibility = View.VISIBLE
                                isEnabled = controlsUiState.inputIsClickable
                                isClickable = controlsUiState.inputIsClickable
                            }
                            with(stickerButton) {
                                val isStickerAvailable = if (controlsUiState.isStickerVisible) View.VISIBLE else View.GONE
                                visibility = isStickerAvailable
                                isEnabled = controlsUiState.buttonIsClickable
                                isClickable = controlsUiState.buttonIsClickable
                            }
                            with(sendButton) {
                                val isSendAvailable = if (controlsUiState.isSendVisible) View.VISIBLE else View.GONE
                                visibility = isSendAvailable
                                // The send button follows isSendButtonEnable, while the sticker
                                // button above uses buttonIsClickable, so the two can differ.
                                isEnabled = controlsUiState.isSendButtonEnable
                                isClickable = controlsUiState.isSendButtonEnable
                            }

                            // refreshStickers runs on every control-state emission, after the
                            // button states have been applied.
                            refreshStickers()

                            inputAreaClickBlock.apply {
                                val isLogin = LoginTool.isLogin()
                                val userNotLogin = !isLogin
                                // The overlay steps aside only when the user is logged in and
                                // input is allowed. For example, if the user is logged in but
                                // inputIsClickable is false, the overlay stays clickable with a
                                // listener given userNotLogin = false, and
                                // setAllowParentClickWhenDisabled receives true.
                                if (isLogin && controlsUiState.inputIsClickable) {
                                    isClickable = false
                                    setOnClickListener(null)
                                    chatSendLayout.setAllowParentClickWhenDisabled(false)
                                } else {
                                    isClickable = true
                                    setOnClickListener(ChatLoginClickListener(userNotLogin, fragment))
                                    chatSendLayout.setAllowParentClickWhenDisabled(!controlsUiState.inputIsClickable)
                                }
                            }
                        }.also { }
                    }.launchIn(this@repeatOnLifecycle)
                    sendMessageResult.onEach { result ->
                    }.launchIn(this@repeatOnLifecycle)
                    signalRoomState.onEach { signalState ->
                    }.launchIn(this@repeatOnLifecycle)
                    sendMessageError.onEach { errorRes ->
                    }.launchIn(this@repeatOnLifecycle)
                    sendMessageSuccess.onEach { successRes ->
                    }.launchIn(this@repeatOnLifecycle)
                    // The emitted value is not read; a fixed string is shown, and nothing is shown
                    // if the context or resources are null.
                    serverTooManyRequestError.onEach { warning ->
                        context?.let { context ->
                            context.resources?.let { resources ->
                                chatRoomViewModel.showSnackBarOneTime(resources.getString(R.string.Channel_Chatting_Connection_Not_Available))
                            }
                        }
                    }.launchIn(this@repeatOnLifecycle)
                    signalHubWarningMessage.onEach { message ->
                        val warningMsg = when (message) {
                            is ChatMessageResult.Text -> {
                                message.text
                            }
                            is ChatMessageResult.Resource -> {
                                // A missing resource id falls back to a fixed English text, but
                                // requireContext still throws if the fragment is detached.
                                try {
                                    requireContext().getString(message.resourceId)
                                } catch (e: Resources.NotFoundException) {
                                    "Connection not available"
                                }
                            }
                        }
                        // Text and Resource results both end in the same one-time snackbar call.
                        chatRoomViewModel.showSnackBarOneTime(warningMsg)
                    }.launchIn(this@repeatOnLifecycle)
                }
            }
        }
    }
}
