/*
 * Maps IVS chat disconnect reasons onto the library's own enum, and is visible only inside this
 * module.
 */
@file:JvmName("ChatRoomErrorKt")

package com.zentevia.asiaplay.commonlib.chat.model

import com.amazonaws.ivs.chat.messaging.DisconnectReason

/**
 * With no else branch, every SDK value must appear here; a token fetch failure becomes
 * AUTHORIZATION_ERROR.
 */
internal fun DisconnectReason.toChatRoomDisconnectReason() = when (this) {
    DisconnectReason.SERVER_DISCONNECT -> ChatRoomDisconnectReason.SERVER_DISCONNECTED
    DisconnectReason.SOCKET_ERROR      -> ChatRoomDisconnectReason.SOCKET_ERROR
    DisconnectReason.CLIENT_DISCONNECT -> ChatRoomDisconnectReason.USER_DISCONNECTED
    DisconnectReason.FETCH_TOKEN_ERROR -> ChatRoomDisconnectReason.AUTHORIZATION_ERROR
}
