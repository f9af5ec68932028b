/*
 * Runs the chat room client against a local mock WebSocket server under Robolectric. Each test
 * queues one scripted server listener for each connection the room makes, in the order the room
 * makes them. It builds a room whose token provider answers at once with a fixed token. It then
 * waits on latches or queues that the room's listener and callbacks fill, five seconds at most.
 * The server is shut down after each test.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * queued responses.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() {
        server.shutdown()
    }

    @Test
    fun sentMessageIsConfirmedWhenTheRoomDeliversIt() {
        // The chat server delivers each sent message back to the room, with the sender's request id.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            // Echoes each sent request back as a MESSAGE event with the same RequestId and
            // Content. The copied RequestId is what ties the reply to the pending send that the
            // test waits to see confirmed.
            override fun onMessage(webSocket: WebSocket, text: String) {
                val request = JSONObject(text)
                webSocket.send(JSONObject()
                    .put("Type", "MESSAGE")
                    .put("Id", "message-1")
                    .put("RequestId", request.getString("RequestId"))
                    .put("Content", request.getString("Content"))
                    .put("SendTime", "2026-01-01T10:00:00.000Z")
                    .put("Sender", JSONObject().put("UserId", "viewer-7"))
                    .toString())
            }

            // Answers the client's close frame so that the closing handshake started by disconnect
            // can complete.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))
        val connected = CountDownLatch(1)
        val room = ChatRoom(server.url("/").toString().replace("http", "ws"), { callback ->
            callback.onSuccess(ChatToken("chat-token"))
        })
        room.listener = object : ChatRoomListener {
            override fun onConnecting(room: ChatRoom) {}
            // Only onConnected matters in this test; the other callbacks stay empty because the
            // listener must implement all of them.
            override fun onConnected(room: ChatRoom) = connected.countDown()
            override fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {}
            override fun onMessageReceived(room: ChatRoom, message: ChatMessage) {}
            override fun onEventReceived(room: ChatRoom, event: ChatEvent) {}
            override fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {}
            override fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {}
        }

        room.connect()
        assertTrue(connected.await(5, TimeUnit.SECONDS))
        // takeRequest returns the recorded upgrade request, which shows the token travelled as the
        // WebSocket subprotocol header.
        assertEquals("chat-token", server.takeRequest().getHeader("Sec-WebSocket-Protocol"))

        val confirmed = LinkedBlockingQueue<ChatMessage>()
        room.sendMessage(SendMessageRequest("hello"), object : RequestCallback<SendMessageRequest, ChatMessage> {
            override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
                confirmed.add(response)
            }
        })
        // poll returns null if no confirmation comes within five seconds, and !! turns that into a
        // test failure.
        val message = confirmed.poll(5, TimeUnit.SECONDS)!!
        assertEquals("hello", message.content)
        assertEquals("viewer-7", message.sender.userId)

        room.disconnect()
        // The state is read right after disconnect returns, so it must already be DISCONNECTED
        // before the server answers the close.
        assertEquals(ChatRoom.State.DISCONNECTED, room.state)
    }

    @Test
    fun aQuickReconnectStaysConnectedWhenTheOldSocketsCloseComesLate() {
        // The server answers the first socket's close only once the next session is up.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Holds back the first socket's close answer for half a second, long enough for
                // the reconnect to finish first.
                Thread.sleep(500)
                webSocket.close(1000, null)
            }
        }))
        // The second queued listener serves the reconnect, which answers its close at once.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))
        val connected = LinkedBlockingQueue<ChatRoom>()
        // The flag is set between disconnect and the second connect, so only a disconnection
        // reported after reconnecting counts as a drop.
        val reconnected = AtomicBoolean(false)
        val dropped = CountDownLatch(1)
        val room = ChatRoom(server.url("/").toString().replace("http", "ws"), { callback ->
            callback.onSuccess(ChatToken("chat-token"))
        })
        room.listener = object : ChatRoomListener {
            override fun onConnecting(room: ChatRoom) {}
            override fun onConnected(room: ChatRoom) { connected.add(room) }
            override fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {
                if (reconnected.get()) dropped.countDown()
            }
            override fun onMessageReceived(room: ChatRoom, message: ChatMessage) {}
            override fun onEventReceived(room: ChatRoom, event: ChatEvent) {}
            override fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {}
            override fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {}
        }

        room.connect()
        assertNotNull(connected.poll(5, TimeUnit.SECONDS))
        room.disconnect()
        reconnected.set(true)
        room.connect()
        assertNotNull(connected.poll(5, TimeUnit.SECONDS))

        // Two seconds is well past the first socket's 500 ms delayed close. That late close must
        // not be reported as a disconnection of the new session, and the room must still be
        // CONNECTED.
        assertFalse(dropped.await(2, TimeUnit.SECONDS))
        assertEquals(ChatRoom.State.CONNECTED, room.state)
        room.disconnect()
    }
}
