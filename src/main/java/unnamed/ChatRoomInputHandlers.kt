package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.chat.ChatRoomAuthenticationTokenProviderImpl
import com.zentevia.asiaplay.chat.ChatRoomServiceProvider
import com.zentevia.asiaplay.chat.ChatRoomViewModel
import com.zentevia.asiaplay.chat.InputMessageRule
import com.zentevia.asiaplay.chat.MessageHistoryProviderImpl
import com.zentevia.asiaplay.chat.ui.ChatMessageAdapterAction
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomRepository
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment
import com.zentevia.asiaplay.helper.GsonProvider
import com.zentevia.asiaplay.helper.LiveTvTrackingHelper
import com.zentevia.asiaplay.tool.LoginTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The live chat section's parts that ChannelChatRoomFragment names: its view model's factory, the
 * message list's link handler and the input row's listeners.
 */

/**
 * Builds the chat view model on a room repository of its own, reaching the chat service that the
 * app's live chat config names (awsRegion, a region or a URL), with the config's message cache and
 * text limit.
 */
class ChatRoomViewModelFactory(private val fragment: ChannelChatRoomFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = fragment.requireContext().applicationContext
        val config = CommonCache.getInstance().getAppInitializedInfo()?.liveChatRoomConfig
        val gson = GsonProvider.getGson()
        val service = ChatRoomServiceProvider.createChatRoomService(
            config?.awsRegion.orEmpty(), CoroutineScope(SupervisorJob() + Dispatchers.Default)
        )
        val repository = ChatRoomRepository(
            gson, service, ChatRoomAuthenticationTokenProviderImpl(),
            MessageHistoryProviderImpl(context, gson), config?.maxMessageCache ?: 200
        )
        return ChatRoomViewModel.Factory(
            repository,
            { LoginTool.isLogin },
            SocialProfileDataSourceImpl(context),
            InputMessageRule(config?.textLimit ?: 200),
            { event, name -> LiveTvTrackingHelper.sendTrackEvent(name, event) }
        ).create(modelClass)
    }
}

/**
 * A highlighted link in a message opens in the app's web page dialog.
 */
class ChatRoomMessageListener(val fragment: ChannelChatRoomFragment) : ChatMessageAdapterAction {
    override fun onUrlClick(url: String) {
        val args = Bundle()
        args.putString("target_url", url)
        args.putBoolean("isCanShare", false)
        args.putBoolean("isEdgedToEdged", true)
        args.putString("customizedScreenName", "")
        val webViewer = ZenteViaWebViewFragment()
        webViewer.arguments = args
        webViewer.show(fragment.requireActivity().supportFragmentManager, "ZenteViaWebViewFragment")
    }
}

class ScrollToBottomClickHandler(private val fragment: ChannelChatRoomFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = fragment.scrollToBottom()
}

/**
 * The close button closes the chat section.
 */
class ClosePanelClickHandler(private val fragment: ChannelChatRoomFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = fragment.chatRoomViewModel.setCurrentSection(null)
}

/**
 * A member's touch on the input opens the keyboard mode and closes the sticker view (a visitor's
 * input is disabled: the recommended stickers take them to sign in).
 */
class ChatInputTouchListener(private val fragment: ChannelChatRoomFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        fragment.chatRoomViewModel.setStickerViewDisplay(false, true, true)
        fragment.chatRoomViewModel.setFullscreen(fragment.activity, true)
        return false
    }
}

class ChatInputTextWatcher(private val fragment: ChannelChatRoomFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = fragment.chatViewModel.updateInputText(s?.toString().orEmpty())
}

/**
 * Sends the typed message and empties the input once it is taken.
 */
class ChatSendClickHandler(private val input: EditText, private val fragment: ChannelChatRoomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.chatViewModel.sendMessage(input.text?.toString().orEmpty())) {
            input.setText("")
        }
    }
}

/**
 * The sticker button shows or hides the sticker view.
 */
class ChatStickerClickHandler(private val fragment: ChannelChatRoomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val page = fragment.chatRoomViewModel
        page.setStickerViewDisplay(!page.isStickerViewVisible(), false, false)
    }
}
