/*
 * Pairs an optional room id with a disconnect reason that is kept private and not read anywhere in
 * this class.
 */
package com.zentevia.asiaplay.commonlib.chat.model

class ChatDisconnectionEvent(val roomId: String?, private val reason: ChatRoomDisconnectReason)
