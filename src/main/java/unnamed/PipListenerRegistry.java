/*
 * Registers and unregisters consumers that are notified of picture-in-picture mode changes.
 */
package unnamed;

public interface PipListenerRegistry {
    void addOnPictureInPictureModeChangedListener(ValueConsumer<PipModeChangedInfo> listener);

    void removeOnPictureInPictureModeChangedListener(ValueConsumer<PipModeChangedInfo> listener);
}
