package unnamed

/**
 * Picture-in-picture state of a player screen: idle, entering (asked for, not yet shown) or in
 * picture-in-picture. The player seeds it from the window's mode and moves it on the platform's
 * callbacks; resolveRestore tells whether a restore request belongs to this screen.
 */
class PipStateMachine {
    sealed class State {
        object Idle : State()
        object Entering : State()
        object InPip : State()
    }

    @JvmField
    var state: State = State.Idle

    fun onEnteringPip() {
        state = State.Entering
    }

    fun onPipModeChanged(inPip: Boolean) {
        state = if (inPip) State.InPip else State.Idle
    }

    fun resolveRestore(inPictureInPicture: Boolean, finishing: Boolean): RestoreState = when {
        finishing || state == State.Entering -> RestoreState.TransitionOwned
        inPictureInPicture -> RestoreState.Restore
        else -> RestoreState.NotApplicable
    }
}
