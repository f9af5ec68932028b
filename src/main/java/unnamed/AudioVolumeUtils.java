package unnamed;

import android.media.AudioManager;

public final class AudioVolumeUtils {

    /**
     * AudioManager.getStreamMinVolume is available from API level 28.
     */
    public static int getMinVolume(AudioManager audioManager) {
        // Stream type 3 is the music stream.
        int minStreamVolume = audioManager.getStreamMinVolume(3);
        return minStreamVolume;
    }
}
