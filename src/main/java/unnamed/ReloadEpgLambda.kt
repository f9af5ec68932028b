package unnamed

/** Signals the view model that the EPG data should be reloaded. */
internal suspend fun reloadEpgLambda(viewModel: LiveTvPlayerViewModel) {
    // Emits Unit, which carries no data, only the reload signal.
    viewModel.panelEvents.emit(Unit)
}
