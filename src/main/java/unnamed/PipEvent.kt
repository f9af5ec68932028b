package unnamed

/** The live-TV host went into picture-in-picture (Start) or out of it (Stop). */
enum class PipEvent {
    Start,
    Stop,
}
