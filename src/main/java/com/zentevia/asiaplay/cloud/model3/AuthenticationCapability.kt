/*
 * Holds three string constants naming chat actions: sending messages, deleting messages and
 * disconnecting a user.
 */
package com.zentevia.asiaplay.cloud.model3

interface AuthenticationCapability {
    companion object {
        const val SEND_MESSAGE = "SEND_MESSAGE"
        const val DELETE_MESSAGE = "DELETE_MESSAGE"
        const val DISCONNECT_USER = "DISCONNECT_USER"
    }
}
