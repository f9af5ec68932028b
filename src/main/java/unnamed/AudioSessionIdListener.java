package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Passes the captured audio session id to each player listener the dispatcher hands in.
 */
public final class AudioSessionIdListener implements ListenerSet.Event {
    public final int sessionId;

    public AudioSessionIdListener(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final void invoke(Object target) {
        int id = this.sessionId;
        Player.Listener player = (Player.Listener)target;
        player.onAudioSessionIdChanged(id);
    }
}
