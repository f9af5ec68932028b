/*
 * Turns a chat-room event reminder into a set or clear command for the view model's reconnect
 * signal, then always refreshes the connection.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomEventReminder

class ChatRoomReminderAction(
    private val viewModel: ChatRoomViewModel,
    private val reminder: ChatRoomEventReminder
) {
    suspend fun run() {
        // Null or empty reminder text yields Clear, and non-empty text yields Set with that text.
        val reminderAction = if ((reminder.reminder ?: "").isNotEmpty()) {
            val status = reminder.reminder
            if (status != null) ReminderCommand.Set(status) else null
        } else {
            ReminderCommand.Clear()
        }

        if (reminderAction != null) {
            viewModel.reconnectSignal.process(reminderAction)
        }
        viewModel.refreshConnection()
    }
}
