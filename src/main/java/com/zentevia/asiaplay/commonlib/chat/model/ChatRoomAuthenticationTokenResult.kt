/*
 * Pairs an optional token with an optional token API error.
 */
package com.zentevia.asiaplay.commonlib.chat.model

data class ChatRoomAuthenticationTokenResult(val token:ChatRoomAuthenticationToken?, val chatTokenAPIError: ChatTokenAPIError?)
