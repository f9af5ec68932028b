/*
 * Builder-side mutators for a MultiListMessage: each public method calls ensureMutable first and
 * then clears one list on the instance (ints, longs, names or tags). The no-argument constructor
 * always throws, so working instances come from the OriginalMessage constructor.
 */
package unnamed;

public final class AbstractControlsDelegate extends MessageBuilder implements MessageAccessor {
    public AbstractControlsDelegate() {
        super(null);
        throw null;
    }

    public final void prepare() {
        ensureMutable();
        ((MultiListMessage) this.instance).clearInts();
    }

    public final void play() {
        ensureMutable();
        ((MultiListMessage) this.instance).clearLongs();
    }

    public final void pause() {
        ensureMutable();
        ((MultiListMessage) this.instance).clearNames();
    }

    public final void release() {
        ensureMutable();
        ((MultiListMessage) this.instance).clearTags();
    }

    public AbstractControlsDelegate(OriginalMessage originalMessage) {
        super(originalMessage);
    }
}
