package unnamed

/** What over the live-TV page keeps it from entering picture-in-picture. */
enum class OverlayBlockReason {
    NoEpgDataDialog,
    OverlayFragment,
}
