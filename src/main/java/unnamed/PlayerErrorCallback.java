/*
 * An event that, when invoked on a listener, passes the f field of the captured playback info to
 * that listener's onPlayerError.
 */
package unnamed;

public final class PlayerErrorCallback implements EventDispatcher.Event2<PlayerListener.c> {
    public final fi6 playbackInfo;

    public PlayerErrorCallback(fi6 playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public final void invoke(PlayerListener.c listener) {
        listener.onPlayerError(this.playbackInfo.f);
    }
}
