package com.zentevia.asiaplay.commonlib.chat.model

/**
 * Code that maps errors into this enum can fall back to UNKNOWN_ERROR.
 */
enum class ChatRoomErrorType {

    /**
     * When the request could not be processed because the size is too big,
     * if the value of the request parameter is too long, etc.
     */
    PAYLOAD_TOO_LARGE,

    /**
     * Returns when the request contains input that is semantically invalid, such as a name that is too long.
     */
    MESSAGE_NOT_ACCEPTABLE,

    /**
     *
     * Returns when a rate limiting policy is exceeded.
     */
    TOO_MANY_REQUESTS,

    NETWORK_ERROR,

    REQUEST_INVALID,

    /**
     * Unexpected error.
     */
    UNKNOWN_ERROR,
    /**
     * The trailing semicolon ends the constant list, so members can be declared after it.
     */
    ;
}
