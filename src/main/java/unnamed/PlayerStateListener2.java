/*
 * Event callback that passes the engine's playWhenReady flag and playback state to each listener
 * it is invoked with. Both values are read at call time, not when the callback was created.
 */
package unnamed;

public final class PlayerStateListener2 implements EventDispatcher.Event2 {
    public final PlaybackEngine player;

    public PlayerStateListener2(PlaybackEngine playbackEngine) {
        this.player = playbackEngine;
    }

    @Override // unnamed.EventDispatcher.Event2
    public final void invoke(Object obj) {
        PlayerListener.Listener listener = (PlayerListener.Listener) obj;
        PlaybackEngine player = this.player;
        listener.onPlayerStateChanged(player.playWhenReady, player.playbackState);
    }
}
