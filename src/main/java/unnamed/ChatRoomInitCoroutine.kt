package unnamed

/**
 * Suspend block run by ChatRoomViewModel.
 * It builds the current chat-room UI state and pushes it into the view model's state flow.
 */
class ChatRoomInitCoroutine(
    private val viewModel: ChatRoomViewModel
) {
    /**
     * Each call rebuilds the whole state and emits it as a single value.
     */
    suspend operator fun invoke(primaryBrandId: String?) {
        val nextState = viewModel.buildChatRoomUiState()
        viewModel.uiStateMutable.emit(nextState)
    }
}
