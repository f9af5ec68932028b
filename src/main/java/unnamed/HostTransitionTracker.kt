package unnamed

import java.util.concurrent.atomic.AtomicReference

/** Holds the live-TV host's transition; callers claim and clear it with compare-and-set. */
class HostTransitionTracker {
    val state = AtomicReference(HostTransition.None)

    fun current(): HostTransition = state.get()

    /** Enters transition only from None; false when another transition is already in progress. */
    fun tryEnter(transition: HostTransition): Boolean = state.compareAndSet(HostTransition.None, transition)
}
