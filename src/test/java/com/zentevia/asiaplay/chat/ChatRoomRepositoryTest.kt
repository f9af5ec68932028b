/*
 * Runs ChatRoomRepository end to end against two servers: LocalBackend for sign-in and the chat
 * token, and a MockWebServer that upgrades to a WebSocket and echoes each message it receives. The
 * repository creates a room and sends only after its loading flow has emitted true. The test then
 * waits on the messages flow for a loaded state holding the message as sent. The flows are
 * collected on a background coroutine while the test thread keeps the main looper turning.
 */
package com.zentevia.asiaplay.chat

import android.os.Looper
import com.zentevia.asiaplay.commonlib.chat.chatservice.AwsIvsChatRoomServiceImpl
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomRepository
import com.zentevia.asiaplay.commonlib.chat.repository.MessagesState
import com.zentevia.asiaplay.helper.GsonProvider
import com.zentevia.asiaplay.testing.LocalBackend
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A live channel's chat: a signed-in viewer joins the room with the chat token the backend issues,
 * and a message sent through the repository reaches the chat server and comes back as sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomRepositoryTest {
    /**
     * JUnit makes one instance per test method, so each test gets a fresh server, shut down by the
     * After method.
     */
    private val chatServer = MockWebServer()

    @After
    fun stopChatServer() {
        chatServer.shutdown()
    }

    @Test
    fun sentMessageReachesTheRoomAndComesBackSent() {
        val phone = "0911000777"
        val password = "river-lamp-77"
        LocalBackend.signUpAndSignIn(phone, password, "Tan")

        // The chat server delivers each sent message back to the room under the sender's request id.
        val sent = LinkedBlockingQueue<JSONObject>()
        // The one enqueued response upgrades the repository's connection to a WebSocket handled by
        // this listener.
        chatServer.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val request = JSONObject(text)
                sent.add(request)
                // The echo carries back the request's RequestId and Content; the assertions below
                // expect the repository to show its pending message as sent once it arrives.
                webSocket.send(JSONObject()
                    .put("Type", "MESSAGE")
                    .put("Id", "message-1")
                    .put("RequestId", request.getString("RequestId"))
                    .put("Content", request.getString("Content"))
                    .put("SendTime", "2026-01-01T10:00:00.000Z")
                    .put("Sender", JSONObject().put("UserId", "viewer-7")
                        .put("Attributes", JSONObject().put("username", "Tan")))
                    .toString())
            }

            // Answering the client's close with code 1000 completes the close handshake when the
            // room is left.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))

        val gson = GsonProvider.getGson()
        val repository = ChatRoomRepository(
            gson,
            AwsIvsChatRoomServiceImpl(chatServer.url("/").toString().replace("http", "ws"), gson),
            ChatRoomAuthenticationTokenProviderImpl(),
            MessageHistoryProviderImpl(RuntimeEnvironment.getApplication(), gson),
            50
        )
        val messages = onMainLooper {
            // sendMessage is reached only after loadingFlow has emitted true.
            repository.createRoom("channel-news", "channel-news")
            repository.loadingFlow.first { it }
            repository.sendMessage(ChatMessageRequest("hello"))
            (repository.messagesFlow.first { state ->
                state is MessagesState.Loaded && state.messages.any { it.content == "hello" && !it.isUnSent }
            } as MessagesState.Loaded).messages
        }

        // takeRequest returns the upgrade request; the chat token travels in its WebSocket
        // subprotocol header, checked here only by its prefix.
        assertTrue(chatServer.takeRequest().getHeader("Sec-WebSocket-Protocol")!!.startsWith("chat-"))
        // poll waits up to 5 s for what the server received and returns null on timeout, which
        // makes the `!!` fail.
        assertEquals("hello", sent.poll(5, TimeUnit.SECONDS)!!.getString("Content"))
        // Beside the room's welcome from its history, the message stands once, as sent.
        val hello = messages.single { it.content == "hello" }
        assertFalse(hello.isUnSent)
        assertEquals("Tan", hello.sender?.username)
        // Leaving the room closes the socket, which the listener's onClosing answers.
        repository.leaveRoom()
    }

    /**
     * Runs [block] off the main thread while the main looper, which the chat room asks for its
     * tokens on, keeps turning.
     */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // withTimeout caps the block at 10 s, so a flow that never emits ends in a
        // TimeoutCancellationException rather than a hung test.
        val result = CoroutineScope(Dispatchers.Default).async { withTimeout(10_000) { block() } }
        while (!result.isCompleted) {
            // idle runs the tasks queued on the main looper so far; the 10 ms sleep gives the
            // background coroutine time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The result is complete here, so runBlocking only fetches it, rethrowing any exception
        // the block threw, including the timeout.
        return runBlocking { result.await() }
    }

    /**
     * The backend serves the whole class: started before the first test and stopped after the
     * last.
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
