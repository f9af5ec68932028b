/*
 * Callback that copies the cast session's current position into the playback controller and then
 * asks the controller to refresh its progress display. It does nothing while there is no session
 * or l() returns null.
 */
package unnamed;

public final class ProgressUpdater implements ApiClient.Callback {

    public final PlaybackController controller;

    public ProgressUpdater(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override // unnamed.ApiClient.Callback
    public final void a() {
        PlaybackController playbackController = this.controller;
        kj0 session = playbackController.session;
        if (session == null || session.l() == null) {
            return;
        }
        // The value from d() is cast to int before it is stored as the current position.
        playbackController.currentPosition = (int) playbackController.session.l().d();
        playbackController.refreshProgress();
    }
}
