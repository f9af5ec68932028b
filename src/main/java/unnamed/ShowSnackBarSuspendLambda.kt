package unnamed

/**
 * 在 UI 介面上顯示一則 Snackbar 訊息。
 */
suspend fun PlayerUiEvents.showSnackBar(message: String) {
    // Emitting is a suspend call, so the caller waits until _modeEvents accepts the message.
    _modeEvents.emit(message)
}
