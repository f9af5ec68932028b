/*
 * Forwards each chat room error to the view model's handleError, suspending until it returns.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

class ChatRoomErrorHandler(private val viewModel: ChatRoomViewModel) {
    suspend fun handle(error: ChatRoomError) {
        viewModel.handleError(error)
    }
}
