package com.zentevia.asiaplay.commonlib.chat.chatservice

interface AwsIvsWebSocketErrorCode {

    /**
     * The values reuse standard HTTP status numbers. They are not in ascending order. 500 stands
     * for any unknown socket error, not only server faults.
     */
    companion object {
        /**
         * WebSocket error code, the client is sending in an invalid format.
         */
        const val BAD_REQUEST = 400

        /**
         * Invalid token, the client is unauthorized to interact with the ChatRoom.
         */
        const val UNAUTHORIZED = 401

        /**
         * The client is restricted from interacting with the ChatRoom.
         */
        const val FORBIDDEN = 403

        /**
         * WebSocket error code, the client is attempting to interact with a ChatRoom that does not exist.
         */
        const val NOT_FOUND = 404

        /**
         * Rate limit exceeded.
         */
        const val TOO_MANY_REQUESTS = 429

        /**
         * The request exceeded the maximum message size allowed.
         */
        const val PAYLOAD_TOO_LARGE = 413

        /**
         * The message sent was not acceptable.
         */
        const val NOT_ACCEPTABLE = 406

        /**
         * WebSocket Error unknown.
         */
        const val INTERNAL_SERVER_ERROR = 500
    }
}
