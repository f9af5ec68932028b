/*
 * Maps the chat authentication response into a ChatRoomAuthenticationToken. Capability names
 * become enum values, and expiry strings become parsed dates.
 */
@file:JvmName("ChatRoomServiceProviderKt")

package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationToken
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCapability
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole

/**
 * The raw expiry strings are kept next to their ParseDateUtils results. Capability names that are
 * not recognised are dropped, and a null capability list stays null.
 */
fun ChatRoomAuthenticationResponse.toChatRoomAuthenticationToken(): ChatRoomAuthenticationToken {
    val token = token
    val sessionExpirationTime = this.sessionExpirationTime
    val tokenExpirationTime = this.tokenExpirationTime
    val capabilities = this.capabilities?.mapNotNull {
        parseChatRoomCapability(it)
    }
    val role = ChatRoomMessageRole.fromValue(this.role)
    val sessionExpirationTimeInt = ParseDateUtils.parseDate(this.sessionExpirationTime)
    val tokenExpirationTimeInt = ParseDateUtils.parseDate(this.tokenExpirationTime)

    return ChatRoomAuthenticationToken(
        token = token,
        sessionExpirationTime = sessionExpirationTime,
        tokenExpirationTime = tokenExpirationTime,
        capabilities = capabilities,
        role = role,
        sessionExpirationDate = sessionExpirationTimeInt,
        tokenExpirationDate = tokenExpirationTimeInt
    )
}

/**
 * Matching is exact and case-sensitive, so send_message gives null.
 */
fun parseChatRoomCapability(capability: String): ChatRoomCapability? {
    return when (capability) {
        "SEND_MESSAGE" -> ChatRoomCapability.SEND_MESSAGE
        "DELETE_MESSAGE" -> ChatRoomCapability.DELETE_MESSAGE
        "DISCONNECT_USER" -> ChatRoomCapability.DISCONNECT_USER
        else -> null
    }
}
