/*
 * Manages one chat room over a WebSocket. connect() asks tokenProvider for a token, and the token
 * callback opens the socket. socketListener then moves the state, parses incoming JSON and passes
 * messages, events and errors to listener and to the internal lambdas. Outgoing requests are
 * serialized, sent and kept in pendingRequests under their requestId until a matching message or
 * event confirms them or an error rejects them. Shared fields are guarded by the ChatRoom monitor,
 * and requestToken and initWebSocket must be called while holding it. After a failure or close,
 * reconnectIfNeeded uses disconnectReason and isRefreshingToken to decide whether to fetch a new
 * token and retry.
 */
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.DisconnectReason.CLIENT_DISCONNECT
import com.amazonaws.ivs.chat.messaging.DisconnectReason.FETCH_TOKEN_ERROR
import com.amazonaws.ivs.chat.messaging.DisconnectReason.SERVER_DISCONNECT
import com.amazonaws.ivs.chat.messaging.DisconnectReason.SOCKET_ERROR
import com.amazonaws.ivs.chat.messaging.entities.ChatEntity
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.logger.ChatLogLevel
import com.amazonaws.ivs.chat.messaging.logger.ChatLogger
import com.amazonaws.ivs.chat.messaging.logger.SystemLogger
import com.amazonaws.ivs.chat.messaging.parser.JsonParser
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.amazonaws.ivs.chat.messaging.utils.enableAssertions
import com.amazonaws.ivs.chat.messaging.utils.makeWebSocketUrl

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlinx.coroutines.cancel

/**
 * regionOrUrl goes through makeWebSocketUrl to build socketUrl, and id prefixes every log line.
 * maxReconnectAttempts limits how many consecutive token requests reconnectIfNeeded may start
 * before it gives up.
 */
class ChatRoom @JvmOverloads constructor(
    regionOrUrl: String,
    private val tokenProvider: (ChatTokenCallback) -> Unit,
    private val maxReconnectAttempts: Int = 3,
    val id: String = UUID.randomUUID().toString()
) {

  /**
   * Normal flow is DISCONNECTED, then CONNECTING when requestToken runs, then CONNECTED in onOpen.
   * Any failure, close or client disconnect leads back to DISCONNECTED.
   */
  enum class State {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
  }

  /**
   * Gets the state callbacks from setState and the message, event and confirmation callbacks from
   * socketListener, before the matching internal lambda.
   */
  var listener: ChatRoomListener? = null

  /**
   * Changed only through setState, which skips repeated values so callbacks fire only on a real
   * change.
   */
  var state: State = State.DISCONNECTED
    private set

  var logger: ChatLogger = SystemLogger()

  /**
   * A log call is dropped when logLevel is greater than that call's level, so ERROR keeps only
   * error lines.
   */
  var logLevel = ChatLogLevel.DEBUG

  private var socket: WebSocket? = null

  private val socketUrl = makeWebSocketUrl(regionOrUrl)

  /**
   * Maps requestId to the request and its callback. An entry leaves on its first matching
   * response, and a repeated requestId replaces the older entry. onFailure, onClosing and
   * disconnect() clear the map without calling any callback.
   */
  private val pendingRequests = mutableMapOf<String, RequestHolder>()

  private var token: ChatToken? = null

  /**
   * Read by reconnectIfNeeded and passed to onDisconnected. SERVER_DISCONNECT is the neutral
   * value, restored by connect() and by onOpen.
   */
  private var disconnectReason: DisconnectReason = SERVER_DISCONNECT

  /**
   * Counts token requests since the last successful open. onOpen and connect() reset it to 0.
   */
  private var reconnectAttemptCount = 0

  private var isRefreshingToken = false

  /**
   * Each internal lambda is invoked after the matching public listener method, with the same
   * value.
   */
  internal var stateChangeListener: ((State) -> Unit)? = null
  internal var receiveEventListener: ((ChatEvent) -> Unit)? = null
  internal var receiveMessageListener: ((ChatMessage) -> Unit)? = null
  internal var deleteMessageListener: ((DeleteMessageEvent) -> Unit)? = null
  internal var disconnectUserListener: ((DisconnectUserEvent) -> Unit)? = null

  private val socketListener = object : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
      synchronized(this@ChatRoom) {
        isRefreshingToken = false
        // CLIENT_DISCONNECT is kept so a later close is not retried. Any other reason is reset, so
        // the next plain close counts as a server disconnect.
        if (disconnectReason != CLIENT_DISCONNECT) {
          disconnectReason = SERVER_DISCONNECT
        }
        setState(State.CONNECTED)
        // The reset happens after a successful open, so each new outage gets the full
        // maxReconnectAttempts again.
        reconnectAttemptCount = 0
      }
      logInfo("Connected")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
      try {
        // This first parse only reads the type. Each branch then parses the same text again into
        // its own class, and an unknown type is ignored.
        val entity = JsonParser.fromJson(text, ChatEntity::class.java)
        when (entity.type) {
          ChatEntity.Type.MESSAGE -> receiveMessageJson(text)
          ChatEntity.Type.EVENT -> receiveEventJson(text)
          ChatEntity.Type.ERROR -> receiveErrorJson(text)
          else -> return
        }
      } catch (ex: Exception) {
        logError("Did fail to decode received JSON: $text", ex)
      }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
      synchronized(this@ChatRoom) {
        // Unlike onClosing, this does not compare webSocket with socket. SOCKET_ERROR makes
        // reconnectIfNeeded retry while attempts remain.
        socket = null
        token = null
        pendingRequests.clear()
        disconnectReason = SOCKET_ERROR
        logError("Socket failure: $response", t)
        reconnectIfNeeded()
      }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
      synchronized(this@ChatRoom) {
        // A close from a socket that is no longer current is still answered with a close. It does
        // not change state and does not start a reconnect. This happens, for example, after
        // disconnect() has set socket to null.
        if (webSocket !== socket) {
          webSocket.close(1000, null)
          return
        }
        socket = null
        token = null
        pendingRequests.clear()
        logInfo("Did receive socket onClosing event: disconnect reason $disconnectReason, socket code $code, socket reason: $reason")
        // Code 1000 is the normal-closure status, which completes the close handshake from this
        // side.
        webSocket.close(1000, null)
        reconnectIfNeeded()
      }
    }

    private fun receiveMessageJson(json: String) {
      val message = try {
        JsonParser.fromJson(json, ChatMessage::class.java)
      } catch (ex: Exception) {
        logError("Did fail to decode received message from JSON: $json", ex)
        return
      }
      logInfo("Did receive message: $json")
      // Listeners run outside the lock. Only the removal from pendingRequests takes it, so a
      // callback that calls sendMessage does not have to wait for this code.
      listener?.let {
        logDebug("Calling onMessageReceived $message")
        it.onMessageReceived(this@ChatRoom, message)
      }
      receiveMessageListener?.invoke(message)
      synchronized(this@ChatRoom) {
        // When an incoming message carries the requestId of a send request from this room, it is
        // the server's confirmation. Removing the entry makes onConfirmed fire at most once, and
        // an entry of another request type is dropped without a callback.
        pendingRequests.remove("${message.requestId}")
      }?.let {
        if (it is RequestHolder.SendMessage) {
          logDebug("Calling sendMessage onConfirmed callback $message")
          it.callback?.onConfirmed(it.request, message)
        }
      }
    }

    private fun receiveEventJson(json: String) {
      val event = try {
        JsonParser.fromJson(json, ChatEvent::class.java)
      } catch (ex: Exception) {
        logError("Did fail to decode received event from JSON: $json", ex)
        return
      }
      logInfo("Did receive event: $json")
      // DELETE_MESSAGE and DISCONNECT_USER events are shown to listeners and can also confirm a
      // pending request. Any other event name is only passed on to listeners.
      when (event.eventName) {
        "aws:DELETE_MESSAGE" -> {
          val deleteEvent = DeleteMessageEvent.from(event)
          listener?.let {
            logDebug("Calling onMessageDeleted $deleteEvent")
            it.onMessageDeleted(this@ChatRoom, deleteEvent)
          }
          deleteMessageListener?.invoke(deleteEvent)
          synchronized(this@ChatRoom) {
            pendingRequests.remove(event.requestId)
          }?.let {
            if (it is RequestHolder.DeleteMessage) {
              logDebug("Calling deleteMessage onConfirmed callback $deleteEvent")
              it.callback?.onConfirmed(it.request, deleteEvent)
            }
          }
        }
        "aws:DISCONNECT_USER" -> {
          val disconnectEvent = DisconnectUserEvent.from(event)
          listener?.let {
            logDebug("Calling onUserDisconnected $disconnectEvent")
            it.onUserDisconnected(this@ChatRoom, disconnectEvent)
          }
          disconnectUserListener?.invoke(disconnectEvent)
          synchronized(this@ChatRoom) {
            pendingRequests.remove(event.requestId)
          }?.let {
            if (it is RequestHolder.DisconnectUser) {
              logDebug("Calling disconnectUser onConfirmed callback $disconnectEvent")
              it.callback?.onConfirmed(it.request, disconnectEvent)
            }
          }
        }
        else -> {
          listener?.let {
            logDebug("Calling onEventReceived $event")
            it.onEventReceived(this@ChatRoom, event)
          }
          receiveEventListener?.invoke(event)
        }
      }
    }

    private fun receiveErrorJson(json: String) {
      val error = try {
        JsonParser.fromJson(json, ChatError::class.java)
      } catch (ex: Exception) {
        logError("Did fail to decode received error from JSON: $json", ex)
        return
      }
      logError("Did receive error: $json")
      // Error code 401 is treated as an expired token, so the socket is closed and a new token is
      // requested.
      val isUnauthorized = error.errorCode == 401
      if (isUnauthorized) {
        // This flag makes the close from the next line count as a refresh, so onClosing leads to
        // reconnectIfNeeded retrying instead of stopping. connect() and onOpen set it back to false.
        isRefreshingToken = true
        socket?.close(1000, "Refreshing token")
        logDebug("Received token expiration error $error. Reconnecting socket.")
      }
      // A 401 that matches a pending request still calls that request's onRejected after the close
      // has started.
      val holder = synchronized(this@ChatRoom) {
        pendingRequests.remove("${error.requestId}")
      }
      when (holder) {
        is RequestHolder.SendMessage -> {
          logDebug("Calling sendMessage onRejected callback ${holder.request} $error")
          holder.callback?.onRejected(holder.request, error)
        }
        is RequestHolder.DeleteMessage -> {
          logDebug("Calling deleteMessage onRejected callback ${holder.request} $error")
          holder.callback?.onRejected(holder.request, error)
        }
        is RequestHolder.DisconnectUser -> {
          logDebug("Calling disconnectUser onRejected callback ${holder.request} $error")
          holder.callback?.onRejected(holder.request, error)
        }
        else -> if (!isUnauthorized) {
          logError("Received error without matching request $error")
        }
      }
    }
  }

  /**
   * Decides the outcome after a socket or token failure. CLIENT_DISCONNECT goes to DISCONNECTED,
   * and so does SERVER_DISCONNECT without a refresh. SOCKET_ERROR, FETCH_TOKEN_ERROR or a refresh
   * start another token request. With maxReconnectAttempts 3, calls with counts 0, 1 and 2 make
   * attempts 1 to 3, and the fourth call sees 3 >= 3 and sets DISCONNECTED.
   */
  @Synchronized
  private fun reconnectIfNeeded() {
    // A regular server disconnect without a token refresh is not retried
    val isRegularServerDisconnect = !isRefreshingToken && disconnectReason == SERVER_DISCONNECT
    if (disconnectReason != CLIENT_DISCONNECT && !isRegularServerDisconnect) {
      if (reconnectAttemptCount >= maxReconnectAttempts) {
        logInfo("The max reconnect limit has been reached")
        setState(State.DISCONNECTED)
      } else {
        reconnectAttemptCount += 1
        logInfo("Attempting re-connection $reconnectAttemptCount")
        requestToken()
      }
    } else {
      logInfo("Reconnect not needed: disconnect reason $disconnectReason")
      setState(State.DISCONNECTED)
    }
  }

  /**
   * Opens the socket asynchronously, and its outcome arrives through socketListener. If building
   * or starting the connection throws, the state becomes DISCONNECTED without calling
   * reconnectIfNeeded.
   */
  private fun initWebSocket(token: String) {

    if (enableAssertions) {
      // holdsLock can prove only that the current thread does not hold the monitor, so the
      // assertion checks just that case.
      val hasDefinitelyDifferentCurrentThread = !Thread.holdsLock(this)
      if (hasDefinitelyDifferentCurrentThread) {
        val thisThreadName = Thread.currentThread().name
        throw AssertionError("Thread $thisThreadName needs to hold lock on $this")
      }
    }

    try {
      logDebug("Connecting to web socket $socketUrl")
      val builder = Request.Builder()
      builder.url(socketUrl)
      // The token goes in the sec-websocket-protocol header rather than in the URL.
      builder.addHeader("sec-websocket-protocol", token)
      val req = builder.build()
      socket = httpClient.newWebSocket(req, socketListener)
    } catch (ex: Exception) {
      logError("Connection to socket failed $socketUrl", ex)
      setState(State.DISCONNECTED)
      return
    }
  }

  /**
   * tokenProvider may call back at once on the same thread or later on any thread. Both callbacks
   * take the reentrant monitor, so an immediate call works while this method still holds it. An
   * exception thrown by the provider is logged and rethrown to connect() or to the socket callback
   * that triggered the reconnect.
   */
  private fun requestToken() {
    if (enableAssertions) {
      if (!Thread.holdsLock(this)) {
        throw AssertionError("Thread ${Thread.currentThread().name} needs to hold lock on $this")
      }
    }
    setState(State.CONNECTING)
    logDebug("Requesting token")
    try {
      tokenProvider(object : ChatTokenCallback {
        override fun onFailure(throwable: Throwable) {
          logError("Did receive error while fetching token", throwable)
          synchronized(this@ChatRoom) {
            // FETCH_TOKEN_ERROR always lets reconnectIfNeeded try again until the attempt limit is
            // reached.
            disconnectReason = FETCH_TOKEN_ERROR
            reconnectIfNeeded()
          }
        }

        override fun onSuccess(token: ChatToken) {
          logDebug("Did receive token: $token")
          synchronized(this@ChatRoom) {
            // The token is kept until onFailure or onClosing clears it with the socket.
            this@ChatRoom.token = token
            initWebSocket(token.token)
          }
        }
      })
    } catch (ex: Exception) {
      logError("Did catch exception while fetching token", ex)
      throw ex
    }
  }

  /**
   * Compares and writes the state under the lock. The callbacks come after that block, though
   * callers such as onOpen, reconnectIfNeeded and disconnect() still hold the monitor.
   * DISCONNECTED passes the current disconnectReason to the listener.
   */
  private fun setState(newState: State) {
    synchronized(this) {
      val prevState = this.state
      if (newState == prevState) {
        return
      }
      state = newState
      logInfo("Changed state: $prevState -> $newState")
    }
    listener?.let {
      when (newState) {
        State.CONNECTING -> {
          logDebug("Calling onConnecting")
          it.onConnecting(this)
        }
        State.CONNECTED -> {
          logDebug("Calling onConnected")
          it.onConnected(this)
        }
        State.DISCONNECTED -> {
          logDebug("Calling onDisconnected")
          it.onDisconnected(this, disconnectReason)
        }
      }
    }
    stateChangeListener?.invoke(newState)
  }

  /**
   * Allowed only from DISCONNECTED, so calling it twice without disconnecting throws. It resets
   * the reconnect fields before asking for a token.
   */
  fun connect() {
    synchronized(this) {
      if (state != State.DISCONNECTED) {
        val msg = "State must be ${State.DISCONNECTED} but is $state"
        logError(msg)
        throw IllegalStateException(msg)
      }
      isRefreshingToken = false
      disconnectReason = SERVER_DISCONNECT
      reconnectAttemptCount = 0
      requestToken()
    }
  }

  /**
   * Continues even when not connected, so it can also stop a connection still in CONNECTING.
   * CLIENT_DISCONNECT is set before the close, and socket is set to null, so the old socket's
   * onClosing takes the not-current branch.
   */
  fun disconnect() {
    if (state != State.CONNECTED) {
      logError("Is not connected")
    }
    synchronized(this) {
      disconnectReason = CLIENT_DISCONNECT
      pendingRequests.clear()
      socket?.close(1000, null)
      socket = null
      scope?.cancel(CancellationException("User called disconnect()").apply { initCause(null) })
      setState(State.DISCONNECTED)
    }
  }

  /**
   * Serializes before taking the lock, so a bad request throws IllegalArgumentException without
   * touching state. Sending and registering share one synchronized block, and responses remove
   * entries under the same monitor, so a reply cannot be handled before its entry exists.
   */
  @JvmOverloads
  fun deleteMessage(request: DeleteMessageRequest,
      callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>? = null) {

    val payload = try {
      JsonParser.toJson(request)
    } catch (ex: Exception) {
      logError("Did fail to serialize delete message request to JSON: $request", ex)
      throw IllegalArgumentException("Serialization failed: $ex")
    }

    synchronized(this) {
      if (state != State.CONNECTED) {
        logError("Is not connected")
        throw IllegalStateException("Room is not connected")
      }
      socket?.send(payload)
      pendingRequests[request.requestId] = RequestHolder.DeleteMessage(request, callback)
    }

    logInfo("Did submit delete message request: $payload")
  }

  /**
   * Works like deleteMessage. It is confirmed by a DISCONNECT_USER event or rejected by an error
   * that carries the same requestId.
   */
  @JvmOverloads
  fun disconnectUser(request: DisconnectUserRequest,
      callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>? = null) {

    val payload = try {
      JsonParser.toJson(request)
    } catch (ex: Exception) {
      logError("Did fail to serialize disconnect user request to JSON: $request")
      throw IllegalArgumentException("Serialization failed: $ex", ex)
    }

    synchronized(this) {
      if (state != State.CONNECTED) {
        logError("Is not connected")
        throw IllegalStateException("Room is not connected")
      }
      socket?.send(payload)
      pendingRequests[request.requestId] = RequestHolder.DisconnectUser(request, callback)
    }

    logInfo("Did submit disconnect user request $payload")
  }

  /**
   * Works like deleteMessage. It is confirmed when the server sends back a message with the same
   * requestId, and rejected by a matching error.
   */
  @JvmOverloads
  fun sendMessage(request: SendMessageRequest,
      callback: RequestCallback<SendMessageRequest, ChatMessage>? = null) {

    val payload = try {
      JsonParser.toJson(request)
    } catch (ex: Exception) {
      logError("Did fail to serialize send message request to JSON: $request", ex)
      throw IllegalArgumentException("Request serialization failed", ex)
    }

    synchronized(this) {
      if (state != State.CONNECTED) {
        logError("Is not connected")
        throw IllegalStateException("Room is not connected")
      }
      socket?.send(payload)
      pendingRequests[request.requestId] = RequestHolder.SendMessage(request, callback)
    }

    logInfo("Did submit send message request: $payload")
  }

  /**
   * Every log line starts with the room id and the current state, so lines from several rooms can
   * be told apart.
   */
  internal fun logDebug(message: String) {
    if (logLevel > ChatLogLevel.DEBUG) return
    logger.debug("Room $id ($state) $message")
  }

  internal fun logError(message: String, t: Throwable? = null) {
    if (logLevel > ChatLogLevel.ERROR) return
    logger.error("Room $id ($state) $message", t)
  }

  internal fun logInfo(message: String) {
    if (logLevel > ChatLogLevel.INFO) return
    logger.info("Room $id ($state) $message")
  }

  /**
   * Scope that is cancelled when the user disconnects.
   */
  internal var scope: CoroutineScope? = null
}
