package unnamed

/**
 * What a playback transition does to the preview session whose time is counted: keeps it, or
 * releases it (its timer stops and its recorder is released).
 */
sealed interface TimingOwnershipUpdate {
    data object Unchanged : TimingOwnershipUpdate
    data object Release : TimingOwnershipUpdate
}
