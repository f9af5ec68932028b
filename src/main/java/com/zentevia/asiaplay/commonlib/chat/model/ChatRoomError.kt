/*
 * Models chat room failures as a sealed hierarchy, so a when over ChatRoomError can list every
 * case without an else. The base class holds an optional error code and message. The disconnection
 * and initialization subclasses carry a ChatRoomDisconnectReason instead and leave both fields
 * null.
 */
package com.zentevia.asiaplay.commonlib.chat.model

sealed class ChatRoomError(
    val errorCode: String? = null,
    val errorMessage: String? = null) {

    class Error(private val type: ChatRoomErrorType,
                errorCode:String? = null,
                errorMessage: String? = null
    ): ChatRoomError(errorCode, errorMessage) {

        /**
         * Builds a generic error whose type is UNKNOWN_ERROR, with a null code and message.
         */
        constructor(): this(ChatRoomErrorType.UNKNOWN_ERROR)

        /**
         * Prints the type, which is private and so cannot be read from outside this class.
         */
        override fun toString(): String {
            return "ChatRoomError(type=$type, errorCode=$errorCode, errorMessage=$errorMessage)"
        }
    }

    class ChatRoomAuthorizationError(
        errorCodeStr : String? = null,
        errorMessageStr: String? = null,
    ): ChatRoomError(errorCodeStr, errorMessageStr) {

        override fun toString(): String {
            return "ChatRoomAuthorizationError(errorCode=$errorCode, errorMessage=$errorMessage)"
        }
    }

    class DisconnectionError(val reason: ChatRoomDisconnectReason): ChatRoomError() {

        override fun toString(): String {
            return "DisconnectionError(reason=$reason)"
        }
    }

    class InitializationError(val reason: ChatRoomDisconnectReason): ChatRoomError()

    class ChatRoomNotOpenError: ChatRoomError()
}
