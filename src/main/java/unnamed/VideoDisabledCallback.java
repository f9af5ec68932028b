/*
 * Registry event that tells each PlayerListener, one at a time, that video was disabled, passing
 * both stored arguments.
 */
package unnamed;

public final class VideoDisabledCallback implements ListenerRegistry.Event {

    public final PlayerListener.EventInfo cacheEventListener;

    public final DecoderStats eventTime;

    public VideoDisabledCallback(PlayerListener.EventInfo cacheEventListener, DecoderStats eventTime) {
        this.cacheEventListener = cacheEventListener;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        // The same two objects are passed unchanged to every listener this event is invoked on.
        DecoderStats eventTime = this.eventTime;
        ((PlayerListener) obj).onVideoDisabled(cacheEventListener, eventTime);
    }
}
