/*
 * Stores one value and, when invoked on a PlayerListener, passes it as an AudioAttributesValue to
 * onAudioAttributesChanged.
 */
package unnamed;

public final class AudioAttributesNotifier implements Dispatcher.Event2, androidx.media3.exoplayer.source.k.a {
    public final Object value;

    public AudioAttributesNotifier(final Object value) {
        this.value = value;
    }

    @Override
    public void invoke(final Object o) {
        ((PlayerListener) o).onAudioAttributesChanged((AudioAttributesValue) this.value);
    }
}
