package unnamed

/**
 * The reasons that currently keep the live-TV page from entering picture-in-picture; onChanged
 * runs whenever a reason comes or goes.
 */
class OverlayBlockerTracker(private val onChanged: () -> Unit) {
    private val reasons = linkedSetOf<OverlayBlockReason>()

    val activeReasons: Set<OverlayBlockReason>
        get() = reasons

    fun setBlocking(reason: OverlayBlockReason, blocking: Boolean) {
        val changed = if (blocking) reasons.add(reason) else reasons.remove(reason)
        if (changed) {
            onChanged()
        }
    }
}
