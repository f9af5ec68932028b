/*
 * Listener for playback start, stop, position changes and integer state.
 */
package unnamed;

public interface PlaybackListener {

    public void onStart();

    public void onStop();

    @Deprecated
    public void onPositionChanged(int position, int length);

    void onPlaybackState(int state);
}
