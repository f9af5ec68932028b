/*
 * Carries a playback-parameters change so a dispatcher can replay it to each listener through
 * invoke.
 */
package unnamed;

public final class PlaybackParametersEvent implements EventDispatcher.Event2 {

    public final PlayerListener.PositionInfo eventTime;
    public final PlaybackParameters parameters;

    public PlaybackParametersEvent(PlayerListener.PositionInfo positionInfo, PlaybackParameters playbackParameters) {
        this.eventTime = positionInfo;
        this.parameters = playbackParameters;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onPlaybackParametersChanged(this.eventTime, this.parameters);
    }
}
