/*
 * Holds an audio session id and, when invoked on a PlayerEvents.Listener target, passes that id to
 * onAudioSessionIdChanged.
 */
package unnamed;

public final class AudioSessionIdListener implements EventDispatcher.Event2 {
    public final int sessionId;

    public AudioSessionIdListener(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final void invoke(Object target) {
        int id = this.sessionId;
        PlayerEvents.Listener player = (PlayerEvents.Listener)target;
        player.onAudioSessionIdChanged(id);
    }
}
