package unnamed

// Suspends until the picture-in-picture close signal has completed.
internal suspend fun ez1<Unit>.awaitLiveTvPipCloseCompletion() {
    // The wait lasts exactly as long as this call on the receiver.
    h()
}
