/*
 * Unchecked exception that holds a private ChatRoomError, initially null, and no message.
 */
package com.zentevia.asiaplay.commonlib.chat.model

class ChatRoomException: RuntimeException() {

    private var error: ChatRoomError? = null
}
