/*
 * Enumerates three chat room modes, including a single-message mode.
 */
package unnamed

enum class ChatRoomMode {
    NONE,
    DEFAULT,
    SINGLE_MSG
}
