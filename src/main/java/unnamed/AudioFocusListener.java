/*
 * Receives audio focus changes from AudioManager and turns each one into calls on the shared focus
 * manager. The platform codes are -3 (transient loss with ducking), -2 (transient loss), -1 (full
 * loss) and 1 (gain). Any other code is only logged.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final fo focusManager;

    public AudioFocusListener(fo foVar) {
        this.focusManager = foVar;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        fo foVar = this.focusManager;
        foVar.getClass();
        // Codes -3 and -2 both take the branch at the bottom. Only -2 calls b(0) before c(3); -3
        // calls c(4) alone.
        if (i != -3 && i != -2) {
            if (i != -1) {
                if (i != 1) {
                    eo.d(i, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                } else {
                    foVar.c(2);
                    foVar.b(1);
                    return;
                }
            }
            // Reached only for -1.
            foVar.b(-1);
            foVar.a();
            foVar.c(1);
            return;
        }
        if (i == -2) {
            foVar.b(0);
            foVar.c(3);
        } else {
            foVar.c(4);
        }
    }
}
