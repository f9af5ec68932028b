/*
 * Builder whose setters each call copyOnWrite and then set one boolean flag on the ToggleMessage
 * held in instance. Only the constructor that takes a default instance yields a usable builder.
 */
package unnamed;

public final class ToggleBridge extends ProtoBuilder implements ToggleMessageOrBuilder {
    public ToggleBridge() {
        super(null);
        // This constructor always fails.
        throw null;
    }

    public final void setMuted(boolean value) {
        // copyOnWrite comes first in every setter, so the flag is set on whatever instance that
        // call leaves in place.
        copyOnWrite();
        ((ToggleMessage) instance).setMuted(value);
    }

    public final void setLooping(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setLooping(value);
    }

    public final void setShuffle(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setShuffle(value);
    }

    public final void setRepeat(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setRepeat(value);
    }

    public final void setSubtitles(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setSubtitles(value);
    }

    public final void setFullscreen(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setFullscreen(value);
    }

    public final void setVisible(boolean value) {
        copyOnWrite();
        ((ToggleMessage) instance).setVisible(value);
    }

    public ToggleBridge(MessageLiteBase defaultInstance) {
        super(defaultInstance);
    }
}
