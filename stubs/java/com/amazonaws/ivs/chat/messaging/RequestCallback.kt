// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

/** Hears the server's answer to one request: its confirmation, or the error it was rejected with. */
interface RequestCallback<Request, Response> {
    fun onConfirmed(request: Request, response: Response) {
    }

    fun onRejected(request: Request, error: ChatError) {
    }
}
