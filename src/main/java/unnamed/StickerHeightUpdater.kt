package unnamed

/**
 * Coroutine body that publishes a new sticker view display height.
 */
class StickerHeightUpdater(
    private val viewModel: LiveTvPlayerViewModel,
    private val height: Int
) {

    /**
     * The height is emitted unchanged, with no range checks here.
     */
    suspend fun run() {
        viewModel.stickerHeight.emit(height)
    }
}
