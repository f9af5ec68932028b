/*
 * Forwards a chat room reminder's payload, when present, to the view model's reconnect signal.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomEventReminder

class ChatRoomReminderCoroutine(private val viewModel: ChatRoomViewModel) {
    suspend fun handleReminder(reminder: ChatRoomEventReminder) {
        reminder.getReminder()?.let {
            viewModel.reconnectSignal.send(ChatRoomEvent.ReminderEvent(it))
        }
    }
}
