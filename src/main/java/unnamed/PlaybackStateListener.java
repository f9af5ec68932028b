/*
 * Listener told when a PlaybackItem is prepared, changed or released, each call carrying a boolean
 * flag.
 */
package unnamed;

public interface PlaybackStateListener {
    void onPlaybackChanged(PlaybackItem item, boolean flag, int value);

    void onPreparing(PlaybackItem item, boolean flag);

    void onReleased(PlaybackItem item, boolean flag);
}
