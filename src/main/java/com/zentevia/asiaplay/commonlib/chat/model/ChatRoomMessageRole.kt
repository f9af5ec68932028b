/*
 * Sender roles. fromValue returns null for a null input or for any string that matches no entry
 * exactly.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomMessageRole(val value: String) {
  ADMIN("ADMIN"),
  HOST("HOST"),
  USER("USER");

  companion object {
    fun fromValue(value: String?): ChatRoomMessageRole? {
      return ChatRoomMessageRole.entries.firstOrNull {
        it.value == value
      }
    }
  }
}
