package unnamed

/** The live-TV host's current picture-in-picture state. */
class PipStateHolder {
    var state: PipState = PipState.None
}
