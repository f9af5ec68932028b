/*
 * Holds one audio focus change so it can run later, and then forwards that value to the
 * focusListener of the given AudioFocusHelper.AudioFocusHolder.
 */
package unnamed;

public final class AudioFocusRunnable implements Runnable {
    public final AudioFocusHelper.AudioFocusHolder listener;
    public final int focusChange;

    public AudioFocusRunnable(AudioFocusHelper.AudioFocusHolder audioFocusHolder, int focusChange) {
        this.listener = audioFocusHolder;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        this.listener.focusListener.onAudioFocusChange(this.focusChange);
    }
}
