package unnamed

/**
 * What the view model read for an access answer before reducing it: not read yet, unreadable,
 * the account and player settings for a full grant, or for a preview with its seconds left
 * (NoPreview when none are left, null seconds when they could not be read).
 */
sealed interface PreviewInfo {
    data object Pending : PreviewInfo
    data object Unavailable : PreviewInfo
    data class Granted(val account: AccountInfo, val config: PlayerConfig) : PreviewInfo
    data class Preview(val account: AccountInfo, val config: PlayerConfig, val seconds: Int) : PreviewInfo
    data class NoPreview(val seconds: Int?) : PreviewInfo
}
