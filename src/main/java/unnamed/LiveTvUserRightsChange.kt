package unnamed

/** A change of the user's rights that makes the live TV session check access again. */
sealed interface LiveTvUserRightsChange {
    /** The preview quota was reset; outcome is the sync result the reset event carried. */
    data class PreviewQuotaReset(val outcome: SyncResult) : LiveTvUserRightsChange

    /** A purchase happened (PurchaseHappenEvent). */
    data object Purchased : LiveTvUserRightsChange
}
