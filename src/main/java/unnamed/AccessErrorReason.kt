package unnamed

/** Why a channel's access check failed. */
enum class AccessErrorReason {
    Generic,
}
