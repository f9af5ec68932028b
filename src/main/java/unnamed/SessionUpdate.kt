package unnamed

/** A session state with the timer, monitor and preview commands its change calls for. */
data class SessionUpdate(val state: LiveTvPlaybackMachineState, val commands: List<LiveTvPlaybackCommand>)
