package unnamed

/**
 * Where the live-TV host stands with picture-in-picture: no PiP, entering it, in PiP, or just out
 * of it (Active turns into Exited when the platform leaves PiP).
 */
sealed interface PipState {
    data object None : PipState

    data object Entry : PipState

    data object Active : PipState

    data object Exited : PipState

    fun isActive(): Boolean = this is Active

    fun isEntering(): Boolean = this is Entry

    fun isExited(): Boolean = this is Exited
}
