/*
 * Message kinds keyed by their wire strings. fromValue matches case-sensitively, so "sticker"
 * returns null.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomMessageType(val value: String) {
  WELCOME("WELCOME"),
  ANNOUNCE_REMINDER("ANNOUNCE_REMINDER"),
  SYSTEM("SYSTEM"),
  MESSAGE("MESSAGE"),
  STICKER("STICKER");

  companion object {
    fun fromValue(value: String?): ChatRoomMessageType? {
      return ChatRoomMessageType.entries.firstOrNull { it.value == value }
    }
  }
}
