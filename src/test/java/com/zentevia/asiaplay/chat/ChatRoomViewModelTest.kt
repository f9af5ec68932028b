/*
 * Drives ChatRoomViewModel over a real repository whose chat service address comes from the app's
 * startup configuration. The backend is told to name a MockWebServer socket that echoes each
 * message, and app initialisation is run until CommonCache holds that address. The view model is
 * set up on a channel and waited on until input is enabled and its UI state is Ready. It then
 * sends a padded message, and the test waits for the trimmed, cut text to show as sent. Events the
 * view model reports are collected by name through the factory's last lambda.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.appconfig.AppInitializationManager
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomRepository
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.helper.GsonProvider
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplay.tool.LoginTool
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The live chat's view model: a signed-in viewer set up on a channel joins its room, sees the
 * room's message list, may type once connected, and a message sent shows as sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomViewModelTest {
    /**
     * One server per test instance, shut down after each test.
     */
    private val chatServer = MockWebServer()

    @After
    fun stopChatServer() {
        chatServer.shutdown()
    }

    @Test
    fun viewerJoinsTheChannelRoomAndSends() {
        LocalBackend.signUpAndSignIn("0911000778", "river-lamp-78", "Tan")
        chatServer.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val request = JSONObject(text)
                // The echo returns the request's RequestId and Content, so the sent text comes
                // back as the content searched for below.
                webSocket.send(JSONObject().put("Type", "MESSAGE").put("Id", "message-1")
                    .put("RequestId", request.getString("RequestId")).put("Content", request.getString("Content"))
                    .put("SendTime", "2099-01-01T10:00:00.000Z")
                    .put("Sender", JSONObject().put("UserId", "viewer-7").put("Attributes", JSONObject().put("username", "Tan")))
                    .toString())
            }

            // Returning the close with code 1000 lets leaveRoom finish the close handshake.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))
        // The backend's client configuration names the chat service (here this test's), as the app reads it at start.
        val chatUrl = chatServer.url("/").toString().replace("http", "ws")
        // Set before startInitialization, which reads the client configuration from the backend.
        BackendServer.chatService(chatUrl)
        val app = RuntimeEnvironment.getApplication()
        AppInitializationManager.startInitialization(app, null)
        // The chat address is kept in the cached config's awsRegion field, so the wait compares
        // that field with the socket URL.
        MainLooperWait.waitFor { CommonCache.getInstance().getAppInitializedInfo()?.liveChatRoomConfig?.awsRegion == chatUrl }
        val gson = GsonProvider.getGson()
        // The chat service is built from the cached address, with its own scope on the Default
        // dispatcher.
        val repository = ChatRoomRepository(
            gson, ChatRoomServiceProvider.createChatRoomService(
                CommonCache.getInstance().getAppInitializedInfo()!!.liveChatRoomConfig!!.awsRegion!!, CoroutineScope(Dispatchers.Default)
            ),
            ChatRoomAuthenticationTokenProviderImpl(), MessageHistoryProviderImpl(app, gson), 50
        )
        val events = mutableListOf<String>()
        // isLogin is read through a lambda, so the view model sees the sign-in state each time it
        // asks; the event lambda ignores its first argument and keeps the name.
        val viewModel = ChatRoomViewModel.Factory(
            repository, { LoginTool.isLogin }, SocialProfileDataSourceImpl(app), InputMessageRule(5),
            { _, name -> events += name }
        ).create(ChatRoomViewModel::class.java)

        viewModel.setupChatRoomForChannel("viewer-7", "channel-news", "News", true, true)
        // The send waits until both hold together: input enabled and the Ready state.
        MainLooperWait.waitFor {
            viewModel.inputControlFlow.value.chatInputEnabled && viewModel.uiStateFlow.value is ChatRoomUIState.Ready
        }
        assertTrue(events.contains("ChatRoomConnect"))

        // The send throttle counts from the device's start; the input rule's limit of 5 cuts the
        // trimmed text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // sendMessage returns true when it accepts the text; "  hello world " trims to "hello
        // world", and the limit of 5 cuts it to "hello".
        assertTrue(viewModel.sendMessage("  hello world "))
        // Only the cut text "hello" is looked for, since that is what the server echoes.
        MainLooperWait.waitFor { messages(viewModel).any { it.content == "hello" && !it.isUnSent } }
        repository.leaveRoom()
    }

    /**
     * Empty while the state is anything but Ready, so the wait keeps polling.
     */
    private fun messages(viewModel: ChatRoomViewModel) =
        (viewModel.uiStateFlow.value as? ChatRoomUIState.Ready)?.messages.orEmpty()

    /**
     * The backend runs for the whole class, from before the first test until after the last.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
