package com.zentevia.asiaplay.chat

import androidx.annotation.StringRes

/**
 * Represents a room reminder message shown in the chat room.
 *
 * A reminder can originate from:
 * - [ServerMessage]: arbitrary text returned by server/room events.
 * - [LocalResource]: local, localized message
 */
sealed class RoomReminderMessage {

    /**
     * String message from server.
     */
    data class ServerMessage(
        val message: String
    ) : RoomReminderMessage()

    /**
     * Locally defined reminder message backed by Android resources.
     *
     * @property resId string resource id for the localized message
     */
    data class LocalResource(
        @StringRes val resId: Int
    ) : RoomReminderMessage()
}
