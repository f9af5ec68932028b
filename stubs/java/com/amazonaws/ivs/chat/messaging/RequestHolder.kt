// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

/** A request sent and waiting for the server's answer, with the callback to hand it to. */
internal sealed class RequestHolder {
    class SendMessage(
        val request: SendMessageRequest,
        val callback: RequestCallback<SendMessageRequest, ChatMessage>?
    ) : RequestHolder()

    class DeleteMessage(
        val request: DeleteMessageRequest,
        val callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>?
    ) : RequestHolder()

    class DisconnectUser(
        val request: DisconnectUserRequest,
        val callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>?
    ) : RequestHolder()
}
