package unnamed

/**
 * What reducing one input gives: the next session state and dialog queue, the commands to run
 * in order, and the answers owed to a waiting host (the dialog it acquired, whether a prompt was
 * marked handled, the access check it claimed).
 */
data class ReduceResult(
    val state: LiveTvPlaybackMachineState,
    val dialogs: LiveTvEffectQueueState,
    val commands: List<LiveTvPlaybackCommand> = emptyList(),
    val dialog: DialogEntry? = null,
    val handled: Boolean = false,
    val claim: AccessClaim? = null
)
